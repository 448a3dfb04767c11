package ui.messages;

/**
 * Marks the fragment component that serves the messages screen.
 */
public interface MessagesScreenInjector {
}
