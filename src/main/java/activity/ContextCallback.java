/*
 * Adapts one context-available callback to several activities and picks its action by kind. Kinds
 * 0, 1 and 2 cast the held activity to BaseActivity, CasinoActivity or CasinoGameActivity and run
 * its inject. Any other kind performs the AppCompat delegate setup instead.
 */
package activity;

import android.content.Context;
import android.os.Bundle;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.savedstate.SavedStateRegistry;
import be.evvaria.meridianbet.casino.CasinoActivity;
import be.evvaria.meridianbet.casino.CasinoGameActivity;

public final class ContextCallback implements OnContextAvailableListener {
    public final int kind;
    public final AppCompatActivity activity;

    public ContextCallback(AppCompatActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // The held activity must be the class that matches kind, or the cast throws
        // ClassCastException when the context arrives.
        switch (this.kind) {
            case 0:
                ((BaseActivity) this.activity).inject();
                return;
            case 1:
                ((CasinoActivity) this.activity).inject();
                return;
            case 2:
                ((CasinoGameActivity) this.activity).inject();
                return;
            default:
                AppCompatActivity activity = this.activity;
                AppCompatDelegate appCompatDelegate = activity.getDelegate();
                // The view factory is installed before the delegate's onCreate runs, so the
                // delegate is ready to handle view inflation.
                appCompatDelegate.installViewFactory();
                SavedStateRegistry stateRegistry = activity.getSavedStateRegistry();
                String key = "androidx:appcompat";
                // The registry returns the bundle saved under this key, or null on a fresh start,
                // and removes it so it is read only once.
                Bundle savedState = stateRegistry.consumeRestoredStateForKey(key);
                appCompatDelegate.onCreate(savedState);
                return;
        }
    }
}
