package ui.wallet;

/**
 * Marks the fragment component that serves the wallet panels.
 */
public interface WalletPanelInjector {
}
