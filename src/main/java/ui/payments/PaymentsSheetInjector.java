package ui.payments;

/**
 * Marks the fragment component that serves the payments bottom sheets.
 */
public interface PaymentsSheetInjector {
}
