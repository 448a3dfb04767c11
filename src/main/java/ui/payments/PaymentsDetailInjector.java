package ui.payments;

/**
 * Marks the fragment component that serves the payments detail pages.
 */
public interface PaymentsDetailInjector {
}
