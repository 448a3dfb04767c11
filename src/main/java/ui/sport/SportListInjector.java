package ui.sport;

/**
 * Marks the fragment component that serves the sport lists.
 */
public interface SportListInjector {
}
