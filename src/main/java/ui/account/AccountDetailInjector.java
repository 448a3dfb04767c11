package ui.account;

/**
 * Marks the fragment component that serves the account detail pages.
 */
public interface AccountDetailInjector {
}
