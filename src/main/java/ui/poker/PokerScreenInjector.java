package ui.poker;

/**
 * Marks the fragment component that serves the poker screen.
 */
public interface PokerScreenInjector {
}
