package ui.map;

/**
 * Marks the fragment component that serves the map screen.
 */
public interface MapScreenInjector {
}
