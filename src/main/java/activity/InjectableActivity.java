/*
 * Base activity that wires Hilt injection and view-model creation into AppCompatActivity. The
 * constructor registers a kind 0 context callback, which casts this activity to BaseActivity and
 * calls inject once a context exists. One ActivityComponentManager is created lazily under a lock.
 * It serves generatedComponent, componentManager and the saved-state holder. onCreate gives that
 * holder its creation extras, and onDestroy clears it.
 */
package activity;

import android.os.Bundle;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import app.chat.support.AppGateway;
import app.di.ActivityComponent;
import dagger.hilt.EntryPoints;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class InjectableActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected;
    /**
     * Set only when the application implements GeneratedComponentManager, so it can still be null
     * in onDestroy.
     */
    private SavedStateHandleHolder savedStateHandleHolder;

    public InjectableActivity() {
        // Because of this cast, any instance that reaches the callback must also be a
        // BaseActivity.
        this.addOnContextAvailableListener(new ContextCallback(this, 0));
    }

    public GeneratedComponentManager<Object> componentManager() {
        return this.getOrCreateComponentManager();
    }

    /**
     * A subclass can override this factory. getOrCreateComponentManager calls it at most once for
     * each activity instance.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return this.getOrCreateComponentManager().generatedComponent();
    }

    @Override
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The application's ViewModelFactory instance is used as the fallback factory for view
        // models that Hilt does not provide.
        androidx.lifecycle.ViewModelProvider.Factory factory = app.lifecycle.ViewModelFactory.INSTANCE;
        // The entry point is looked up on this activity; the result combines the component's
        // view-model factory with the view models built from the object graph.
        ActivityComponent entryPoint = (ActivityComponent) EntryPoints.get(this, DefaultViewModelFactories.ActivityEntryPoint.class);
        // A new HiltViewModelFactory is built on every call and is not cached.
        return new HiltViewModelFactory(entryPoint.createViewModelFactory(), factory, new AppGateway(5, entryPoint.module, entryPoint.singletonComponent));
    }

    @Override
    @CallSuper
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without an application implementing GeneratedComponentManager the saved-state holder stays null, which
        // onDestroy tolerates.
        if (!(this.getApplication() instanceof GeneratedComponentManager)) return;
        // The holder comes from the same lazily created component manager that generatedComponent
        // uses.
        this.savedStateHandleHolder = this.getOrCreateComponentManager().getSavedStateHandleHolder();
        // An invalid holder has no creation extras yet, so the activity's default extras are
        // supplied before any SavedStateHandle is built from it.
        if (this.savedStateHandleHolder.isInvalid()) {
            this.savedStateHandleHolder.setExtras(this.getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The field is copied into a local first and cleared only if onCreate actually set it.
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    public abstract void inject();

    // Double-checked locking so the component manager is created only once.
    public final ActivityComponentManager getOrCreateComponentManager() {
        // This unlocked read on the volatile field lets calls after the first skip the lock
        // completely.
        if (this.componentManager == null) {
            Object componentManagerLock;
            componentManagerLock = this.componentManagerLock;
            Object lock = componentManagerLock;
            synchronized (lock) {
                // The check is repeated under the lock because another thread may have created the
                // manager between the first check and acquiring the lock.
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }
        return this.componentManager;
    }
}
