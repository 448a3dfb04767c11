package ui.wallet;

/**
 * Marks the fragment component that serves the wallet pages.
 */
public interface WalletPageInjector {
}
