package be.evvaria.meridianbet.ui;

/**
 * What the activity component does for a new {@link HomeActivity}; Hilt_HomeActivity calls it
 * once, when the activity's context is available.
 */
public interface HomeActivity_GeneratedInjector {
    void injectHomeActivity(HomeActivity homeActivity);
}
