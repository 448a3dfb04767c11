package activity;

import android.content.Context;
import androidx.appcompat.app.q_2;
import androidx.appcompat.app.w_2;
import androidx.savedstate.SavedStateRegistry;
import be.evvaria.meridianbet.casino.CasinoActivity;
import be.evvaria.meridianbet.casino.CasinoGameActivity;

public final class ContextCallback implements f.b_2 {
    public final int kind;
    public final q_2 activity;

    public ContextCallback(q_2 activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // The activity must be the type its kind expects: BaseActivity, CasinoActivity or
        // CasinoGameActivity for kinds 0 to 2.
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
                q_2 activity = this.activity;
                w_2 appCompatDelegate = activity.getDelegate();
                appCompatDelegate.a();
                SavedStateRegistry stateRegistry = activity.getSavedStateRegistry();
                String key = "androidx:appcompat";
                // Consuming the restored "androidx:appcompat" entry clears it from the registry,
                // so a later consume of that key gets null.
                stateRegistry.consumeRestoredStateForKey(key);
                appCompatDelegate.d();
                return;
        }
    }
}
