package app.casino

import app.casino.repository.CasinoRepository
import app.network2.CasinoRemoteSource
import app.util.CasinoSearchHelper
import be.evvaria.meridianbet.core.usecase.model.CasinoLaunchGameValue
import be.evvaria.meridianbet.core.usecase.model.FetchFavouritesCasinoGamesValue
import be.evvaria.meridianbet.core.usecase.model.FetchCasinoGamesByProvidersValue
import be.evvaria.meridianbet.core.wrapper.Result
import be.evvaria.meridianbet.core.wrapper.SuccessState
import casino.usecase.CasinoLaunchUseCase

/**
 * The casino's games as the view models and the start-up read them from the server: launches, the
 * full game list, the user's favourites, categories, providers, lobbies and one section's games.
 * Results are what the remote data source returns (a SuccessState or an ErrorResult).
 */
class CasinoInteractor(
    private val casinoRepository: CasinoRepository,
    private val casinoRemoteSource: CasinoRemoteSource,
    private val launchUseCase: CasinoLaunchUseCase
) {
    suspend operator fun invoke(value: CasinoLaunchGameValue): Any = launchUseCase.launchCasinoGame(value)

    suspend fun open(value: CasinoLaunchGameValue): Any = launchUseCase.launchCasinoGame(value)

    suspend fun getLaunchResult(value: CasinoLaunchGameValue): Any = launchUseCase.launchCasinoGame(value)

    /** One page of a casino page's games of the given providers; an error as it came. */
    @Suppress("UNCHECKED_CAST")
    suspend fun execute(value: FetchCasinoGamesByProvidersValue): Result<List<Any>?> =
        when (val result = casinoRepository.casinoRemoteDataSource.fetchGamesByProviders(value)) {
            is SuccessState<*> -> SuccessState(gamesOf(result))
            else -> result as Result<List<Any>?>
        }

    /** Every casino game, kept for the search on the device; a failed fetch keeps the games held. */
    suspend fun fetchCasinoGames() {
        val result = casinoRemoteSource.fetchCasinoGames("api/v1/casino/games")
        gamesOf(result)?.let { CasinoSearchHelper.games = it }
    }

    /** Fetches the favourites again, e.g. after the user signed in. */
    suspend fun refresh(): Any = getFavouriteGamesCoreGames()

    /** Adds the game to the player's casino favourites on the server. */
    suspend fun setGameFavourite(value: be.evvaria.meridianbet.core.usecase.model.AddCasinoGameToFavouritesValue): Any =
        casinoRepository.casinoRemoteDataSource.addGameToFavourites(
            be.evvaria.meridianbet.core.api.dto.request.AddRemoveCasinoGameToFavouritesRequest(
                gameId = value.casinoGameId, providerId = value.casinoProviderId
            )
        )

    suspend fun getFavouriteGamesCoreGames(): Any = casinoRepository.casinoRemoteDataSource.fetchCasinoFavourites()

    /**
     * The favourites from the server, each stored as a favourite game (the favourites section
     * reads them from there); the server sends them all, so [value]'s size is not sent.
     */
    suspend fun fetchFavouriteGames(value: FetchFavouritesCasinoGamesValue): Any = getFavouriteGamesCoreGames().also { result ->
        val dao = casinoRepository.casinoLocalDataSource.casinoGamesDao
        gamesOf(result)?.filterIsInstance<Map<*, *>>()?.forEach { dao.setFavourite((it["gameId"] as Number).toInt(), true) }
    }
    suspend fun getCategoriesCoreGames(): Any = casinoRepository.casinoRemoteDataSource.fetchCasinoCategories()
    suspend fun getSettingsCoreGames(): Any = casinoRepository.casinoRemoteDataSource.fetchCasinoLobbies()
    suspend fun getProvidersCoreGames(): Any = casinoRepository.casinoRemoteDataSource.fetchCasinoProviders()
    suspend fun getBannersCoreGames(): Any = casinoRepository.casinoRemoteDataSource.fetchCasinoGroups()
    suspend fun getGamesByCustomTag(sectionId: Int, offset: Int, size: Int): List<Any>? = sectionGames(sectionId, offset, size)
    suspend fun getGamesByCategoryCoreGames(sectionId: Int, offset: Int, size: Int): List<Any>? = sectionGames(sectionId, offset, size)
    suspend fun getRecentGames(sectionId: Int, offset: Int, size: Int): List<Any>? = sectionGames(sectionId, offset, size)
    suspend fun getGamesCoreGames(sectionId: Int, offset: Int, size: Int): List<Any>? = sectionGames(sectionId, offset, size)

    /** One slice of a section's games (CasinoRepository.getSectionGames, on casino's branch). */
    suspend fun sectionGames(sectionId: Int, offset: Int, size: Int): List<Any>? =
        casinoRepository.getSectionGames(sectionId, offset, size)

    @Suppress("UNCHECKED_CAST")
    private fun gamesOf(result: Any?): List<Any>? {
        val data = (result as? SuccessState<*>)?.data ?: return null
        return ((data as? Map<*, *>)?.get("games") ?: data) as? List<Any>
    }
}
