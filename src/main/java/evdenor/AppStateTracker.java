/*
 * Counts started activities through the platform's lifecycle callbacks and turns that count into a
 * foreground flag that other code reads through getState.
 */
package evdenor;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Tracks whether the app is in the foreground: state 1 while an activity is started, 2 after the
 * last one stopped, 0 before any activity was seen.
 */
public final class AppStateTracker implements Application.ActivityLifecycleCallbacks {
    public static final AppStateTracker instance = new AppStateTracker();

    private int startedActivities;
    /**
     * Volatile so that getState, which is not synchronized, sees the last value written by the
     * synchronized start and stop callbacks.
     */
    private volatile int state;

    public final int getState() {
        return state;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public synchronized void onActivityStarted(Activity activity) {
        startedActivities++;
        state = 1;
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public synchronized void onActivityStopped(Activity activity) {
        // The guard keeps the count at zero or above. A stop with no counted start, such as one
        // for an activity started before these callbacks were registered, then still reports state
        // 2.
        if (startedActivities > 0) {
            startedActivities--;
        }
        if (startedActivities == 0) {
            state = 2;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
