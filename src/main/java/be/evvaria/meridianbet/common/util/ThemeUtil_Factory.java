/*
 * Provider that builds a ThemeUtil from the Application given by an ApplicationSupplier. create
 * wraps a supplier, and newInstance builds directly from an Application.
 */
package be.evvaria.meridianbet.common.util;

import inject.ApplicationSupplier;

import android.app.Application;

import di.Provider;

public final class ThemeUtil_Factory implements Provider {
    private final ApplicationSupplier applicationProvider;

    public ThemeUtil_Factory(ApplicationSupplier applicationSupplier) {
        this.applicationProvider = applicationSupplier;
    }

    public static ThemeUtil_Factory create(ApplicationSupplier applicationSupplier) {
        return new ThemeUtil_Factory(applicationSupplier);
    }

    public static ThemeUtil newInstance(Application application) {
        return new ThemeUtil(application);
    }

    @Override
    public ThemeUtil get() {
        // Nothing is cached, so every get call constructs a fresh ThemeUtil.
        return newInstance((Application) this.applicationProvider.get());
    }
}
