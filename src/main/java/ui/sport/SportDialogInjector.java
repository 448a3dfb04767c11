package ui.sport;

/**
 * Marks the fragment component that serves the sport dialogs.
 */
public interface SportDialogInjector {
}
