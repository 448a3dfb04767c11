// Stand-in for the Oracle Digital Assistant client SDK: not the vendor's code.
package oracle.cloud.bots.mobile.core.internals;

import android.app.Service;

/**
 * The SDK's bound chat service; the app reaches it as a {@link android.content.Context}
 * (getSystemService) through BotsServiceBinder.
 */
public abstract class BotsService extends Service {
}
