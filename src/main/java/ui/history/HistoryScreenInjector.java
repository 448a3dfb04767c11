package ui.history;

/**
 * Marks the fragment component that serves the history screen.
 */
public interface HistoryScreenInjector {
}
