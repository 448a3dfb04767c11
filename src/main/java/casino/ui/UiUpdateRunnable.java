package casino.ui;

/**
 * Marks the activity component that serves {@link be.evvaria.meridianbet.casino.CasinoActivity};
 * its Hilt base checks for it when the activity is first injected.
 */
public interface UiUpdateRunnable {
}
