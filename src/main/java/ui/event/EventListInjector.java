package ui.event;

/**
 * Marks the fragment component that serves the event lists.
 */
public interface EventListInjector {
}
