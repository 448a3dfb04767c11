package ui.messages;

/**
 * Marks the fragment component that serves the messages dialogs.
 */
public interface MessagesDialogInjector {
}
