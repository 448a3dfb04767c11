/*
 * Activity-level dependency component: it keeps the application component and the singleton
 * component that created it, and serves the view-model and fragment entry points.
 * createViewModelFactory builds a fresh class-key map of 36 view-model keys on each call.
 * getHiltInternalFactoryFactory pairs that map with a new AppGateway built from the same two
 * references, so Hilt view-model requests reach that gateway. fragmentComponentBuilder passes this
 * component on to FragmentBuilder, and injectHomeActivity injects nothing.
 */
package app.di;

import app.util.common.EntryMapBuilder;

import casino.ui.CasinoActivityInjector;
import casino.ui.CasinoGameActivityInjector;

import be.evvaria.meridianbet.ui.HomeActivity;
import be.evvaria.meridianbet.ui.HomeActivity_GeneratedInjector;

import app.chat.support.AppGateway;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.LazyClassKeyMap;

import java.util.Collections;
import java.util.Map;

public final class ActivityComponent implements dagger.hilt.android.components.ActivityComponent, CasinoActivityInjector, CasinoGameActivityInjector, HomeActivity_GeneratedInjector, DefaultViewModelFactories.ActivityEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, GeneratedComponent {
    public final AppComponent module;
    public final SingletonComponent singletonComponent;
    /**
     * Points back at this same instance and is assigned first in the constructor.
     */
    public final ActivityComponent selfComponent;

    public ActivityComponent(AppComponent module, SingletonComponent singletonComponent) {
        this.selfComponent = this;
        this.module = module;
        this.singletonComponent = singletonComponent;
    }

    /**
     * Every key maps to TRUE, so the set of keys, not the values, tells Hilt which view-model
     * classes it may build. A key listed twice would collapse into one entry without any error.
     */
    public final Map<Class<?>, Boolean> createViewModelFactory() {
        EntryMapBuilder builder = new EntryMapBuilder(1);
        Boolean enabled = Boolean.TRUE;
        Map keys = builder.entries;
        keys.put("z7.k", enabled);
        keys.put("z7.q", enabled);
        keys.put("z7.w", enabled);
        keys.put("z7.z", enabled);
        keys.put("z7.B0", enabled);
        keys.put("z7.H0", enabled);
        keys.put("z7.S0", enabled);
        keys.put("z7.c1", enabled);
        keys.put("z7.j1", enabled);
        keys.put("z7.q1", enabled);
        keys.put("z7.v1", enabled);
        keys.put("z7.A1", enabled);
        keys.put("z7.o2", enabled);
        keys.put("z7.w2", enabled);
        keys.put("z7.B2", enabled);
        keys.put("z7.S2", enabled);
        keys.put("z7.i3", enabled);
        keys.put("z7.s3", enabled);
        keys.put("z7.S3", enabled);
        keys.put("z7.b4", enabled);
        keys.put("z7.N4", enabled);
        keys.put("z7.g5", enabled);
        keys.put("z7.q5", enabled);
        keys.put("z7.u5", enabled);
        keys.put("z7.F5", enabled);
        keys.put("z7.U5", enabled);
        keys.put("z7.z6", enabled);
        keys.put("z7.D6", enabled);
        keys.put("z7.G6", enabled);
        keys.put("z7.R6", enabled);
        keys.put("z7.Y6", enabled);
        keys.put("z7.k8", enabled);
        keys.put("z7.n8", enabled);
        keys.put("z7.b9", enabled);
        keys.put("z7.f9", enabled);
        keys.put("z7.ba", enabled);
        // The list above is never empty, so the unmodifiable branch is always taken and callers
        // cannot alter the returned keys.
        Map keyMap = keys.isEmpty()? Collections.emptyMap(): Collections.unmodifiableMap(keys);
        // LazyClassKeyMap.of lets lookups by Class match these string keys by class name.
        return LazyClassKeyMap.of(keyMap);
    }

    // The view-model keys above and the view-model component builder that InjectableActivity's
    // factory uses too.
    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Both arguments are rebuilt on every call, so no factory state is shared between callers.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(createViewModelFactory(), new AppGateway(5, module, singletonComponent));
    }

    // The same keys and builder for Hilt's view model factory of a composable (hiltViewModel()).
    @Override
    public final Map<Class<?>, Boolean> getViewModelKeys() {
        return createViewModelFactory();
    }

    @Override
    public final ViewModelComponentBuilder getViewModelComponentBuilder() {
        // Built with the same arguments as the gateway in getHiltInternalFactoryFactory; the two
        // constructions must stay in step.
        return new AppGateway(5, module, singletonComponent);
    }

    @Override
    public final FragmentComponentBuilder fragmentComponentBuilder() {
        // Returns a new builder on each call. It gets this component so that fragment-level
        // components can forward back to it, as ActivityRetainedComponent does for its view-model
        // factory.
        return new FragmentBuilder(module, this);
    }

    /**
     * The body is empty, so HomeActivity receives no members from this component; the method only
     * satisfies HomeActivity_GeneratedInjector.
     */
    @Override
    public final void injectHomeActivity(HomeActivity homeActivity) {
    }
}
