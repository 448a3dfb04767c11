package ui.jalvedor;

/**
 * Marks the fragment component that serves the jalvedor bottom sheets.
 */
public interface JalvedorSheetInjector {
}
