package app.di;

import hilt.inject.InstanceProvider;
import hilt.lifecycle.RetainedLifecycle;

/**
 * Each get() returns a new RetainedLifecycle; nothing is cached in this class.
 */
public final class ComponentProvider implements InstanceProvider {
    @Override
    public final Object get() {
        return new RetainedLifecycle();
    }
}
