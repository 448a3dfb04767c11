package ui.account;

/**
 * Marks the fragment component that serves the account pages.
 */
public interface AccountPageInjector {
}
