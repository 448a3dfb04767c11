/*
 * Base for a Hilt-injected dialog fragment on BaseDialogFragment that fits only
 * ResetPasswordDialog, because both onAttach overloads cast this to it. generatedComponent creates
 * a single FragmentComponentManager lazily. initComponentContext turns it, once, into a context
 * wrapper that getContext returns and inflated views receive. Injection happens once per instance,
 * on the first onAttach of either kind, and only checks types.
 */
package app.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import activity.BaseDialogFragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltPreferenceFragment extends BaseDialogFragment implements GeneratedComponentManager<Object> {
    public final Object componentLock;
    public volatile FragmentComponentManager component;
    public ContextWrapper componentContext;
    public boolean disableGetContext;
    /**
     * Assigned true before the casts, so even a failed cast counts as done and no later attach
     * tries again.
     */
    public boolean injected;

    public HiltPreferenceFragment() {
        this.componentLock = new Object();
        this.injected = false;
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on the volatile field gives each fragment exactly one
        // FragmentComponentManager, even under concurrent calls.
        if(this.component == null) {
            synchronized(this.componentLock) {
                if(this.component == null) {
                    this.component = new FragmentComponentManager(this);
                }
            }
        }

        return this.component.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Example: after detach the base context is null. With disableGetContext false the result
        // is null; with it true, the wrapper built at attach is returned. That wrapper exists
        // because the flag is only set inside initComponentContext.
        if(super.getContext() == null && !this.disableGetContext) {
            return null;
        } else {
            this.initComponentContext();
            return this.componentContext;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory creates the view models that Hilt knows, taking its source from this
        // fragment's component; all others fall back to the default factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.initComponentContext();
        if(!this.injected) {
            this.injected = true;
            // Both casts must hold, this to ResetPasswordDialog and the component to
            // ResetPasswordDialogInjector, or ClassCastException is thrown. getClass() on the
            // component injects nothing.
            ResetPasswordDialog dialog = (ResetPasswordDialog)this;
            ((ResetPasswordDialogInjector)this.generatedComponent()).getClass();
        }

    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views receive the context wrapper as their context instead of the plain
        // inflater context.
        LayoutInflater wrappedInflater = layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
        return wrappedInflater;
    }

    public final void initComponentContext() {
        if(this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = FragmentComponentManager.createContextWrapper(context, this);
            this.disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }

    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper currentContext = this.componentContext;
        // Attaching again to another activity throws IllegalStateException. The first attach
        // passes because componentContext is null, and the same activity passes again.
        Preconditions.checkState(currentContext == null || FragmentComponentManager.findActivity(currentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initComponentContext();
        if(!this.injected) {
            this.injected = true;
            ResetPasswordDialog dialog = (ResetPasswordDialog)this;
            ((ResetPasswordDialogInjector)this.generatedComponent()).getClass();
        }

    }
}
