package ui.favorites;

/**
 * Marks the fragment component that serves the favorites screen.
 */
public interface FavoritesScreenInjector {
}
