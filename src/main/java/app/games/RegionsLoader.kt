package app.games

/**
 * Loads the game list of the game view model.
 */
class RegionsLoader
