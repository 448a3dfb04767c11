package ui.account;

/**
 * Marks the fragment component that serves the account lists.
 */
public interface AccountListInjector {
}
