// Stand-in for the GetID SDK: not the vendor's code.
package com.sdk.getidlib.config;

import android.content.Context;
import com.sdk.getidlib.app.di.AppComponent;
import com.sdk.getidlib.app.common.receivers.BroadcastReceiverListener;
import com.sdk.getidlib.model.app.auth.Token;
import com.sdk.getidlib.model.app.metadata.Metadata;

/**
 * Starts an identity verification flow. The verification service can't be reached here, so every
 * flow starts and is at once reported as canceled.
 */
public class GetIDSDK {

    /** The SDK's object graph; null until a verification flow has set it up, which never happens here. */
    public static AppComponent di;

    public void startVerificationFlow(Context context, String apiUrl, Token token, String flowName,
            Metadata metadata, String locale, Object extras, BroadcastReceiverListener listener) {
        if (listener == null) return;
        listener.verificationFlowStart();
        listener.verificationFlowCancel();
    }
}
