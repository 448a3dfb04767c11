package ui.stats;

/**
 * Marks the fragment component that serves the stats screen.
 */
public interface StatsScreenInjector {
}
