package app.games

/**
 * The casino games and their sections the game view model lists.
 */
class GamesRepository
