package evdenor;

import android.content.Context;

import app.analytics.AppHelper;
import log.Logger2;

/**
 * Keeps the app's badge count that pushes send ("mc_badge"), in the SDK's store. PushIntentTask
 * creates it on first use.
 */
public final class BadgeManager {
    public static BadgeManager instance;
    public Context context;
    public AppHelper preferences;

    public final void setBadgeCount(int count) {
        Logger2.v(2, "PIOBadgeM sBC " + count);
        preferences.putInt(count, "badge_count");
    }
}
