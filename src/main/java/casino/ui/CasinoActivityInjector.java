package casino.ui;

/**
 * Marks the activity component that serves the casino screen (CasinoActivity).
 */
public interface CasinoActivityInjector extends UiUpdateRunnable {
}
