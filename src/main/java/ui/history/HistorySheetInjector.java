package ui.history;

/**
 * Marks the fragment component that serves the history bottom sheets.
 */
public interface HistorySheetInjector {
}
