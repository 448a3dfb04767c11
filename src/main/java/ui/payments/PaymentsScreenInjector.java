package ui.payments;

/**
 * Marks the fragment component that serves the payments screen.
 */
public interface PaymentsScreenInjector {
}
