package ui.wallet;

/**
 * Marks the fragment component that serves the wallet lists.
 */
public interface WalletListInjector {
}
