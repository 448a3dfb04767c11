package ui.wallet;

/**
 * Marks the fragment component that serves the wallet screen.
 */
public interface WalletScreenInjector {
}
