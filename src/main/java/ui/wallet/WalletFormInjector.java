package ui.wallet;

/**
 * Marks the fragment component that serves the wallet forms.
 */
public interface WalletFormInjector {
}
