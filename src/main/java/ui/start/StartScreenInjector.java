package ui.start;

/**
 * Marks the fragment component that serves the start screen.
 */
public interface StartScreenInjector {
}
