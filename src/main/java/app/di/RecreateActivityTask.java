package app.di;

import android.app.Activity;
import android.os.Build;

import androidx.core.app.ActivityCompat;

import oracle.cloud.bots.mobile.ui.ConversationActivity;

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
                    // From API 28 up the platform recreate is used directly.
                    if (sdkInt >= 28) {
                        activity.recreate();
                    } else {
                        // Below API 28 ActivityCompat posts ActivityRecreator's reflective relaunch
                        // (requestRelaunch on API 26 and 27), which falls back to a plain recreate
                        // when a reflective lookup is missing, returns null or throws.
                        ActivityCompat.recreate(activity);
                    }
                }

                return;
        }
    }
}
