package ui.jackpot;

/**
 * Marks the fragment component that serves the jackpot screen.
 */
public interface JackpotScreenInjector {
}
