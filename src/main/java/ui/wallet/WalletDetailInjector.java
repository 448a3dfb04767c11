package ui.wallet;

/**
 * Marks the fragment component that serves the wallet detail pages.
 */
public interface WalletDetailInjector {
}
