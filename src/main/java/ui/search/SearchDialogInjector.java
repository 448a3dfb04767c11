package ui.search;

/**
 * Marks the fragment component that serves the search dialogs.
 */
public interface SearchDialogInjector {
}
