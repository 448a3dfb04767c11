package app.games

/**
 * The player's favourite games of the game view model.
 */
class FavoritesUseCase
