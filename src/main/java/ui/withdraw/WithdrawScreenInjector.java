package ui.withdraw;

/**
 * Marks the fragment component that serves the withdraw screen.
 */
public interface WithdrawScreenInjector {
}
