package ui.sport;

/**
 * Marks the fragment component that serves the sport screen.
 */
public interface SportScreenInjector {
}
