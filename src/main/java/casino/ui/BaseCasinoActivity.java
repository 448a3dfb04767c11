/*
 * An abstract activity base whose inject step runs its body once per instance. The injected flag
 * is set before the cast to CasinoActivity, so a failing cast still leaves the flag true.
 */
package casino.ui;

import activity.BaseActivity;

import be.evvaria.meridianbet.casino.CasinoActivity;

public abstract class BaseCasinoActivity extends BaseActivity {
    public boolean injected;

    @Override // activity.BaseActivity
    public final void inject() {
        if (!this.injected) {
            this.injected = true;
            ((UiUpdateRunnable) generatedComponent()).getClass();
            CasinoActivity activity = (CasinoActivity) this;
        }
    }
}
