package ui.live;

/**
 * Marks the fragment component that serves the live screen.
 */
public interface LiveScreenInjector {
}
