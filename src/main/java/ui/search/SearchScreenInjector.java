package ui.search;

/**
 * Marks the fragment component that serves the search screen.
 */
public interface SearchScreenInjector {
}
