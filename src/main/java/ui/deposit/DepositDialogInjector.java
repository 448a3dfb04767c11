package ui.deposit;

/**
 * Marks the fragment component that serves the deposit dialogs.
 */
public interface DepositDialogInjector {
}
