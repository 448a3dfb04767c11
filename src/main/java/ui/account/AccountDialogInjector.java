package ui.account;

/**
 * Marks the fragment component that serves the account dialogs.
 */
public interface AccountDialogInjector {
}
