package ui.chat;

/**
 * Marks the fragment component that serves the chat screen.
 */
public interface ChatScreenInjector {
}
