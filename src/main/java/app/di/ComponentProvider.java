/*
 * Supplies a new RetainedLifecycleImpl on every get(); SingletonComponent wraps it in DoubleCheck
 * so that only the first one is kept.
 */
package app.di;

import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;

import javax.inject.Provider;

public final class ComponentProvider implements Provider {
    @Override
    public final Object get() {
        return new RetainedLifecycleImpl();
    }
}
