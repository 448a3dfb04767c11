package ui.poker;

/**
 * Marks the fragment component that serves the poker bottom sheets.
 */
public interface PokerSheetInjector {
}
