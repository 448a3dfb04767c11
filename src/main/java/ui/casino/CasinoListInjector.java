package ui.casino;

/**
 * Marks the fragment component that serves the casino lists.
 */
public interface CasinoListInjector {
}
