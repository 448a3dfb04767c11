package ui.account;

/**
 * Marks the fragment component that serves the account forms.
 */
public interface AccountFormInjector {
}
