package ui.wallet;

/**
 * Marks the fragment component that serves the wallet tabs.
 */
public interface WalletTabInjector {
}
