package ui.casino;

/**
 * Marks the fragment component that serves the casino screen.
 */
public interface CasinoScreenInjector {
}
