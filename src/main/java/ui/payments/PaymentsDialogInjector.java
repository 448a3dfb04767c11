package ui.payments;

/**
 * Marks the fragment component that serves the payments dialogs.
 */
public interface PaymentsDialogInjector {
}
