/*
 * Base dialog fragment that hooks into Hilt. It lazily builds one FragmentComponentManager, wraps
 * the fragment's context through it, and routes the default ViewModel factory through Hilt's. Both
 * final onAttach overloads call super first, then ensureContextWrapper, and then, once only, fetch
 * the generated component. So the wrapper and component exist as soon as attach finishes.
 */
package app.donation.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;

import activity.BaseDialogFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.internal.Preconditions;

public abstract class HiltBaseFragment extends BaseDialogFragment implements GeneratedComponentManager<Object> {
    public ContextWrapper contextWrapper;
    public boolean injected;
    public volatile FragmentComponentManager component;
    public final Object lock = new Object();
    public boolean injectionDone = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field and the second null check inside the lock
        // ensure only one manager is created, even when threads race.
        if (this.component == null) {
            Object monitor;
            monitor = this.lock;
            synchronized (monitor) {
                if (this.component == null) {
                    this.component = new FragmentComponentManager(this);
                }
            }
        }
        return this.component.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Returns null only when the host context is gone and the injected flag set by
        // ensureContextWrapper is false. Otherwise it returns the wrapped context, building it
        // first if needed.
        if (super.getContext() == null && !this.injected) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // injectionDone makes the injection step run at most once, even if both onAttach overloads
        // are called.
        if (!this.injectionDone) {
            this.injectionDone = true;
            // The casts require the component to be a FastRegisterEvent and this fragment a
            // PromotionCallback; if either does not hold, a ClassCastException is thrown.
            FastRegisterEvent injector = (FastRegisterEvent) this.generatedComponent();
            PromotionCallback fragment = (PromotionCallback) this;
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            this.injected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        // Fails if the fragment is attached again to a different activity from the one its
        // existing wrapper was made for.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!this.injectionDone) {
            this.injectionDone = true;
            FastRegisterEvent injector = (FastRegisterEvent) this.generatedComponent();
            PromotionCallback fragment = (PromotionCallback) this;
            injector.getClass();
        }
    }
}
