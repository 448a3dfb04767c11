package app.di;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Handler;

import java.lang.reflect.Method;

import oracle.cloud.bots.mobile.ui.ConversationActivity;
import app.task.MessageSaveTask;

/**
 * Runnable bound to one activity: mode 0 passes it to ConversationActivity.n, and any other mode
 * recreates it.
 */
public final class RecreateActivityTask implements Runnable {
    public final int mode;
    public final Activity activity;

    public RecreateActivityTask(Activity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        Activity activity = this.activity;
        switch (mode) {
            case 0:
                ConversationActivity.n(activity);
                return;
            default:
                // A finishing activity is left alone, so nothing is recreated or posted.
                if (!activity.isFinishing()) {
                    int sdkInt = Build.VERSION.SDK_INT;
                    // From API 28 up the platform recreate is used directly and none of the
                    // reflective lookups are read.
                    if (sdkInt >= 28) {
                        activity.recreate();
                    } else {
                        boolean isApi26Or27 = sdkInt == 26 || sdkInt == 27;
                        Method requestRelaunch = androidx.core.app.e_2.f;
                        // On API 26 and 27 the reflective path needs requestRelaunch; on every
                        // level below 28 it also needs e_2.e or e_2.d to be set.
                        if ((!isApi26Or27 || requestRelaunch != null)
                                && (androidx.core.app.e_2.e != null || androidx.core.app.e_2.d != null)) {
                            try {
                                Object token = androidx.core.app.e_2.c.get(activity);
                                // A null token or activityThread skips the reflective path and
                                // falls through to the plain recreate below.
                                if (token != null) {
                                    Object activityThread = androidx.core.app.e_2.b.get(activity);
                                    if (activityThread != null) {
                                        Application application = activity.getApplication();
                                        androidx.core.app.d callbacks = new androidx.core.app.d(activity);
                                        application.registerActivityLifecycleCallbacks(callbacks);
                                        Handler handler = androidx.core.app.e_2.g;

                                        // This is posted before the relaunch call, so it is queued
                                        // ahead of the task posted in the finally block.
                                        handler.post(new MessageSaveTask(2, callbacks, false, token));
                                        try {
                                            if (!isApi26Or27) {
                                                activity.recreate();
                                            } else {
                                                requestRelaunch.invoke(activityThread, new Object[]{token, null, null, Integer.valueOf(0), Boolean.valueOf(false), null, null, Boolean.valueOf(false), Boolean.valueOf(false)});
                                            }
                                        } finally {
                                            // This is posted in finally so it is queued even when
                                            // recreate or the reflective invoke throws.
                                            handler.post(new MessageSaveTask(3, application, false, callbacks));
                                        }

                                        return;
                                    }
                                }
                            } catch (Throwable ignored) {
                                // The reflective relaunch failed; fall back to a plain recreate below.
                            }
                        }

                        // Reached when a reflective lookup is missing, returns null or throws.
                        activity.recreate();
                    }
                }

                return;
        }
    }
}
