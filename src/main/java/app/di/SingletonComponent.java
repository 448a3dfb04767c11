package app.di;

import hilt.inject.InstanceProvider;
import hilt.inject.Providers;
import hilt.internal.ComponentMarker;
import hilt.managers.ActivityComponentSource;
import hilt.managers.RetainedComponent;

/**
 * Holds the app module and a provider built by wrapping a ComponentProvider.
 */
public final class SingletonComponent implements RetainedComponent, ActivityComponentSource, ComponentMarker {
    public final AppComponent module;
    public final InstanceProvider provider;
    public final SingletonComponent selfComponent;

    public SingletonComponent(AppComponent module) {
        // selfComponent always refers to this same instance.
        this.selfComponent = this;
        this.module = module;
        this.provider = Providers.wrap(new ComponentProvider());
    }
}
