/*
 * Loads one slice of a casino section's games from the remote source and stores it through the
 * repository. A shared in-memory map remembers whether more games remain. The key joins section
 * and page ids, and a stored false stops further fetches. Offset 0 clears the section's stored
 * games first. The request is rebuilt with the ids of the providers currently selected for the
 * page, and the returned Boolean tells the caller whether another slice exists.
 */
package casino.usecase

import android.util.Log
import app.casino.repository.CasinoRepository
import app.layout.CasinoGamesCache
import be.evvaria.meridianbet.core.usecase.model.FetchCasinoGamesBySectionAndPageValue
import be.evvaria.meridianbet.core.wrapper.ErrorResult
import be.evvaria.meridianbet.core.wrapper.Result
import be.evvaria.meridianbet.core.wrapper.SuccessState

class FetchCasinoGamesUseCase(
    private val casinoRepository: CasinoRepository
) {
    suspend fun fetchCasinoGames(value: FetchCasinoGamesBySectionAndPageValue): Result<Boolean?> {
        // For example, section 5 on page 2 gives the key "5_2".
        val key = "${value.sectionId}_${value.pageId}"
        // A cached "false" means this section/page has no more games to load
        if (CasinoGamesCache.cache[key] == false) {
            return SuccessState(false)
        }
        // Offset 0 is the first slice, so games stored earlier are dropped before the new ones
        // arrive. The delete is called with the section id.
        if (value.offset == 0) {
            casinoRepository.deleteProvidersByPage(value.sectionId)
        }
        val filters = casinoRepository.getProviders(value.pageId).filter { it.isSelected }
        val valueNew = FetchCasinoGamesBySectionAndPageValue(
            value.sectionId,
            value.pageId,
            value.offset,
            value.size,
            filters.map { it.providerId })
        val result = casinoRepository.casinoRemoteDataSource.fetchGamesBySectionAndPage(valueNew)
        Log.e("FETCHING SECTION", "VALUE: ${value.sectionId} STATE: ${result is SuccessState}")
        return when (result) {
            is ErrorResult -> {
                ErrorResult(error = result.error)
            }

            is SuccessState -> {
                // A missing hasMore counts as false, so this key stops fetching after such a
                // reply.
                CasinoGamesCache.cache[key] = result.value?.hasMore ?: false
                // Each game is stamped with the request's section id before insertion. A null
                // games list becomes an empty insert.
                val games = result.value?.games?.map {
                    it.sectionId = value.sectionId
                    it
                }.orEmpty()
                Log.e("FETCHING SECTION", "VALUE: ${value.sectionId} GAMES: ${games.size}")
                casinoRepository.insertProviders(games)
                SuccessState(result.value?.hasMore ?: false)
            }
        }
    }

    /** One slice (offset, size) of a section's games, returned rather than stored. */
    suspend fun getSearchGames(sectionId: Int, offset: Int, size: Int): List<Any>? =
        casinoRepository.getSectionGames(sectionId, offset, size)
}
