package ui.history;

/**
 * Marks the fragment component that serves the history dialogs.
 */
public interface HistoryDialogInjector {
}
