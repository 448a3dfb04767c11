package ui.payments;

/**
 * Marks the fragment component that serves the payments lists.
 */
public interface PaymentsListInjector {
}
