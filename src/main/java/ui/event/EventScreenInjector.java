package ui.event;

/**
 * Marks the fragment component that serves the event screen.
 */
public interface EventScreenInjector {
}
