package evdenor;

import android.content.Context;

import log.Logger2;

/**
 * Holds what the SDK's endpoints are addressed with: the device id (kept by PushManager). It is
 * also the listener EvdeNorConfig tells when the configuration is complete.
 */
public enum ConfigEndpoints {
    INSTANCE;

    public Context context;

    /** Only the first call takes effect. */
    public void init(Context context) {
        if (this.context == null) {
            this.context = context;
        }
    }

    /** The device id; PushManager is initialised with this context first when it was not. */
    public String getDeviceId() {
        if (context != null) {
            PushManager.INSTANCE.init(context);
        }
        return PushManager.INSTANCE.getDeviceId();
    }

    public void notifyConfigured() {
        Logger2.v(2, "PIOConfM SDK configured");
    }
}
