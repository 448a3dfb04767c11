package ui.results;

/**
 * Marks the fragment component that serves the results screen.
 */
public interface ResultsScreenInjector {
}
