package casino.ui;

/**
 * Marks the activity component that serves the casino game screen (CasinoGameActivity).
 */
public interface CasinoGameActivityInjector {
}
