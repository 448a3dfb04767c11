/*
 * Activity-retained dependency component: it keeps the application component, builds activity
 * components through ActivityBuilder and serves a single retained lifecycle. That lifecycle comes
 * from a memoizing provider created in the constructor, so one instance serves every request for
 * as long as this component is held.
 */
package app.di;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class SingletonComponent implements ActivityRetainedComponent, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, ActivityComponentManager.ActivityComponentBuilderEntryPoint, GeneratedComponent {
    public final AppComponent module;
    public final Provider provider;
    public final SingletonComponent selfComponent;

    public SingletonComponent(AppComponent module) {
        this.selfComponent = this;
        this.module = module;
        // DoubleCheck.provider calls ComponentProvider only on the first get() and returns that
        // same object afterwards, also across threads.
        this.provider = DoubleCheck.provider(new ComponentProvider());
    }

    @Override
    public final ActivityComponentBuilder activityComponentBuilder() {
        // Returns a new builder on each call, handed this component so that activity components
        // can reach it.
        return new ActivityBuilder(module, this);
    }

    // One lifecycle for as long as this component lives, the one the provider keeps.
    @Override
    public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        // The cast holds because ComponentProvider only ever returns RetainedLifecycleImpl.
        return (ActivityRetainedLifecycle) provider.get();
    }
}
