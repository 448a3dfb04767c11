package ui.help;

/**
 * Marks the fragment component that serves the help screen.
 */
public interface HelpScreenInjector {
}
