package app.casino.repository

import be.evvaria.meridianbet.core.room.model.LeagueModel
import be.evvaria.meridianbet.core.api.dto.request.FavoriteLeagueRequest
import be.evvaria.meridianbet.core.wrapper.Result

/**
 * The remote side of the leagues: adding a league to, and removing it from, the user's favourite
 * leagues. A failed call is an ErrorResult.
 */
interface LeagueRemoteSource {

    suspend fun addFavoriteLeague(request: FavoriteLeagueRequest): Result<*>

    suspend fun removeFavoriteLeague(request: FavoriteLeagueRequest): Result<*>

    /** The leagues the user marked as favourites. */
    suspend fun getFavoriteLeagues(): Result<List<LeagueModel>?>
}
