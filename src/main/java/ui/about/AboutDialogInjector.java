package ui.about;

/**
 * Marks the fragment component that serves the about dialogs.
 */
public interface AboutDialogInjector {
}
