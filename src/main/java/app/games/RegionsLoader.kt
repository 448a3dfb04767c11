package app.games

import app.casino.CasinoInteractor

/**
 * Loads the game list of the game view model.
 */
class RegionsLoader(private val casinoInteractor: CasinoInteractor) {

    /** Fetches every casino game again from the server (the game list the casino screens search). */
    suspend fun load() = casinoInteractor.fetchCasinoGames()
}
