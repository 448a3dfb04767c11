package ui.deposit;

/**
 * Marks the fragment component that serves the deposit screen.
 */
public interface DepositScreenInjector {
}
