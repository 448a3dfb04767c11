package ui.jalvedor;

/**
 * Marks the fragment component that serves the jalvedor dialogs.
 */
public interface JalvedorDialogInjector {
}
