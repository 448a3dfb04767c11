package ui.event;

/**
 * Marks the fragment component that serves the event dialogs.
 */
public interface EventDialogInjector {
}
