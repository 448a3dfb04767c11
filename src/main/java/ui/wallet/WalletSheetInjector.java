package ui.wallet;

/**
 * Marks the fragment component that serves the wallet bottom sheets.
 */
public interface WalletSheetInjector {
}
