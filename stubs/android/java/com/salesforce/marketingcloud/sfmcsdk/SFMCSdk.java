// Stand-in for the Salesforce Marketing Cloud SDK: not the vendor's code.
package com.salesforce.marketingcloud.sfmcsdk;

import android.content.Context;
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleReadyListener;
import kotlin.jvm.functions.Function1;

/**
 * The SDK. It isn't served here: configuring reports a failed initialization, and a requested
 * SDK is never handed out.
 */
public final class SFMCSdk {
    private final Identity identity = new Identity();

    private SFMCSdk() {
    }

    public Identity getIdentity() {
        return identity;
    }

    public static void configure(Context context, SFMCSdkModuleConfig config,
            Function1<? super InitializationStatus, ?> listener) {
        listener.invoke(new InitializationStatus(0));
    }

    public static void requestSdk(SFMCSdkReadyListener listener) {
    }

    /** Asks for the push module; as the SDK is never handed out, it is never asked for here. */
    public void mp(PushModuleReadyListener listener) {
    }
}
