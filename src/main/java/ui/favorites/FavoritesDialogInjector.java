package ui.favorites;

/**
 * Marks the fragment component that serves the favorites dialogs.
 */
public interface FavoritesDialogInjector {
}
