package ui.live;

/**
 * Marks the fragment component that serves the live dialogs.
 */
public interface LiveDialogInjector {
}
