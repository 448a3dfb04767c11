package ui.jalvedor;

/**
 * Marks the fragment component that serves the jalvedor screen.
 */
public interface JalvedorScreenInjector {
}
