package app.casino.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import activity.BaseDialogFragment;

/**
 * Supplies a per-fragment component and a wrapped context; the overrides are final so subclasses
 * cannot bypass them.
 */
public abstract class HiltSheetFragmentBase extends BaseDialogFragment implements GeneratedComponentManager {
   public ContextWrapper fragmentComponentManager;
   public boolean contextReady;
   public volatile FragmentComponentManager componentManager;
   public final Object componentLock = new Object();
   public boolean injected = false;
   /** The binding of the sheet's view, set when the subclass inflates it. */
   public ViewBinding viewBinding;

   /**
    * The volatile field plus the lock mean only one provider is ever built, even when callers
    * race.
    */
   @Override
   public final Object generatedComponent() {
      if (this.componentManager == null) {
         synchronized (this.componentLock) {
            if (this.componentManager == null) {
               this.componentManager = new FragmentComponentManager(this);
            }
         }
      }
      return this.componentManager.generatedComponent();
   }

   /**
    * Null only while super has no context and contextReady is false; otherwise the lazily created
    * wrapper.
    */
   @Override
   public final Context getContext() {
      if (super.getContext() == null && !this.contextReady) {
         return null;
      }
      this.initComponentManager();
      return this.fragmentComponentManager;
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      this.initComponentManager();
      // This flag is shared with the Activity overload, so component resolution runs once per
      // instance.
      if (!this.injected) {
         this.injected = true;
         // Nothing to inject; resolving the component and casting still check the types.
         HiltSheetComponent component = (HiltSheetComponent)this.generatedComponent();
         ChangeEmailFragment fragment = (ChangeEmailFragment)this;
      }
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // Views inflated here get a clone bound to a wrapper around this fragment, not the host
      // context.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   public final void initComponentManager() {
      if (this.fragmentComponentManager == null) {
         Context parentContext = super.getContext();
         this.fragmentComponentManager = FragmentComponentManager.createContextWrapper(parentContext, this);
         this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      // Read before initComponentManager, which would fill it and make the check pass trivially.
      ContextWrapper fcm = this.fragmentComponentManager;
      Preconditions.checkState(fcm == null || FragmentComponentManager.findActivity(fcm) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initComponentManager();
      if (!this.injected) {
         this.injected = true;
         HiltSheetComponent component = (HiltSheetComponent)this.generatedComponent();
         ChangeEmailFragment fragment = (ChangeEmailFragment)this;
      }
   }
}
