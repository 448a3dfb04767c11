// Stand-in for the Oracle Digital Assistant client SDK: not the vendor's code.
package oracle.cloud.bots.mobile.core.internals;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import app.chat.ui.BotsServiceBinder;

/**
 * The SDK's bound chat service; the app reaches it as a {@link android.content.Context}
 * (getSystemService) through BotsServiceBinder. The conversation screen makes it over the
 * application's context.
 */
public class BotsService extends Service {

    public BotsService() {
    }

    public BotsService(Context base) {
        attachBaseContext(base);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new BotsServiceBinder(this);
    }
}
