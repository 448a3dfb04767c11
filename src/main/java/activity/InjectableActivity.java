package activity;

import android.os.Bundle;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.appcompat.app.q_2;
import androidx.lifecycle.ViewModelProvider;
import app.chat.support.AppGateway;
import app.di.ActivityComponent;

public abstract class InjectableActivity extends q_2 implements jd.b_2 {
    private volatile hd.b_2 componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected;
    private hd.j_2 savedStateHandleHolder;

    public InjectableActivity() {
        // Kind 0 casts this to BaseActivity when the context arrives, so a subclass must be a
        // BaseActivity or that cast throws.
        this.addOnContextAvailableListener(new ContextCallback(this, 0));
    }

    public jd.b_2 componentManager() {
        return this.getOrCreateComponentManager();
    }

    public hd.b_2 createComponentManager() {
        return new hd.b_2(this);
    }

    @Override
    public final Object generatedComponent() {
        return this.getOrCreateComponentManager().generatedComponent();
    }

    @Override
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        androidx.lifecycle.ViewModelProvider.Factory factory = super.getDefaultViewModelProviderFactory();
        // The entry point is looked up on this activity; the result combines the component's
        // view-model factory with the superclass default.
        ActivityComponent entryPoint = (ActivityComponent) Dc.g_2.q(gd.a_2.class, this);
        return new gd.h_2(entryPoint.createViewModelFactory(), factory, new AppGateway(5, entryPoint.module, entryPoint.singletonComponent));
    }

    @Override
    @CallSuper
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without an application implementing jd.b_2 the saved-state holder stays null, which
        // onDestroy tolerates.
        if (!(this.getApplication() instanceof jd.b_2)) return;
        hd.g_2 componentManager = this.getOrCreateComponentManager().g;
        hd.c_2 factory = new hd.c_2(componentManager.e);
        this.savedStateHandleHolder = ((hd.e_2) new ViewModelProvider(componentManager.d, factory).get(hd.e_2.class)).b;
        // Extras are set only while empty; onDestroy clears them, so each new instance sets its
        // own.
        if (this.savedStateHandleHolder.a == null) {
            this.savedStateHandleHolder.a = this.getDefaultViewModelCreationExtras();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hd.j_2 savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.a = null;
        }
    }

    public abstract void inject();

    // Double-checked locking so the component manager is created only once.
    public final hd.b_2 getOrCreateComponentManager() {
        // The volatile field makes the unlocked first read see a fully created manager.
        if (this.componentManager == null) {
            Object componentManagerLock;
            componentManagerLock = this.componentManagerLock;
            Object lock = componentManagerLock;
            synchronized (lock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }
        return this.componentManager;
    }
}
