package ui.account;

/**
 * Marks the fragment component that serves the account screen.
 */
public interface AccountScreenInjector {
}
