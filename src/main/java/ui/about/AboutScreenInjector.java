package ui.about;

/**
 * Marks the fragment component that serves the about screen.
 */
public interface AboutScreenInjector {
}
