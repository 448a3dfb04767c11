package ui.account;

/**
 * Marks the fragment component that serves the account bottom sheets.
 */
public interface AccountSheetInjector {
}
