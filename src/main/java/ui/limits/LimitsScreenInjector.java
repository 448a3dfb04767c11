package ui.limits;

/**
 * Marks the fragment component that serves the limits screen.
 */
public interface LimitsScreenInjector {
}
