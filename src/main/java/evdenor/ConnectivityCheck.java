package evdenor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Shared network state for the request senders. Senders add themselves to listeners on init;
 * IntentDumpReceiver refreshes the state and asks each listener to resend.
 */
public final class ConnectivityCheck {

    public static final ConnectivityCheck instance = new ConnectivityCheck();

    public Context context;
    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();
    private boolean connected;

    private ConnectivityCheck() {}

    /**
     * Reads the active network from the system; without a context the last state is kept.
     */
    public void update() {
        if (this.context == null) {
            return;
        }
        ConnectivityManager manager =
                (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        this.connected = info != null && info.isConnected();
    }

    public boolean isConnected() {
        update();
        return this.connected;
    }
}
