package ui.wallet;

/**
 * Marks the fragment component that serves the wallet dialogs.
 */
public interface WalletDialogInjector {
}
