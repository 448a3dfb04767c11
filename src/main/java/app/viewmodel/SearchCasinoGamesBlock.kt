package app.viewmodel

import be.evvaria.meridianbet.core.usecase.model.FetchedSearchedCasinoGamesValue
import kotlinx.coroutines.delay

/**
 * Coroutine body that searches casino games after a short delay and posts
 * the result to the owner's live data.
 */
class SearchCasinoGamesBlock(
    private val owner: CasinoViewModel,
    private val query: String
) {
    suspend fun invoke() {
        // Waits 500 ms before searching; if the coroutine is cancelled during the wait, no search
        // runs.
        delay(500L)
        val result = owner.favouritesResult
        val response = owner.casinoRepository.searchCasinoGames(FetchedSearchedCasinoGamesValue(0, 100, query))
        postResource(response, result)
    }
}
