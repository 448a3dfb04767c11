package evdenor;

import android.app.Application;
import android.content.Context;

import app.analytics.AppHelper;
import log.Logger2;

/**
 * The SDK's entry point for the app: the first getInstance sets up the SDK's managers with the
 * application context and starts tracking whether the app is in the foreground.
 */
public final class EvdeNorManager {
    public static EvdeNorManager instance;
    public Context context;
    public CrashLogManager crashLogger;

    public static synchronized EvdeNorManager getInstance(Context context) {
        if (instance == null) {
            Context appContext = context.getApplicationContext();
            EvdeNorManager manager = new EvdeNorManager();
            manager.context = appContext;
            ComponentRegistry registry = ComponentRegistry.instance;
            registry.context = appContext;
            registry.storage = new AppHelper(appContext, 8);
            InboxMessageManager.INSTANCE.init(appContext);
            PushManager.INSTANCE.init(appContext);
            // EvdeNorConfig.init may register at once, so the registration comes first.
            RegistrationManager.getInstance(appContext);
            EvdeNorConfig.INSTANCE.init(appContext);
            EngagementManager.getInstance(appContext);
            manager.crashLogger = CrashLogManager.getInstance(appContext);
            if (appContext instanceof Application) {
                ((Application) appContext).registerActivityLifecycleCallbacks(AppStateTracker.instance);
            }
            instance = manager;
        }
        return instance;
    }

    /**
     * After the user id changed, the device registers again so the server gets the new id.
     */
    public final void onUserChanged() {
        Logger2.v(2, "PIOManager oUC user changed, registering again");
        RegistrationManager.getInstance(context).register(false);
    }
}
