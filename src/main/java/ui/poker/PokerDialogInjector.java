package ui.poker;

/**
 * Marks the fragment component that serves the poker dialogs.
 */
public interface PokerDialogInjector {
}
