package ui.news;

/**
 * Marks the fragment component that serves the news screen.
 */
public interface NewsScreenInjector {
}
