/*
 * Base for HomeActivity that runs its member injection once, when the activity's context becomes
 * available, through the component cast to HomeActivity_GeneratedInjector.
 */
package be.evvaria.meridianbet.ui;

import activity.BaseActivity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public abstract class Hilt_HomeActivity extends BaseActivity {
    /**
     * Makes inject idempotent, so repeated calls inject only once.
     */
    private boolean injected;

    public Hilt_HomeActivity() {
        _initHiltInternal();
    }

    /**
     * Defers injection to the moment a context is attached.
     */
    private final void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_HomeActivity.this.inject();
            }
        });
    }

    @Override
    public void inject() {
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((HomeActivity_GeneratedInjector) generatedComponent()).injectHomeActivity((HomeActivity) this);
    }
}
