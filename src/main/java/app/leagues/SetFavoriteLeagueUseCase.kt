/*
 * Marks or unmarks a league as a favorite for a logged-in user. It calls the remote add or remove
 * endpoint. Only when that call returns a SuccessState does it update the in-memory
 * FavoriteLeagueCache and the repository's copy, then start syncManager.execute on the IO
 * dispatcher without waiting for it. A favorite-league change event is emitted whether or not the
 * remote call succeeded, and the remote result is returned unchanged.
 */
package app.leagues

import app.cache.FavoriteLeagueCache
import app.casino.repository.AuthRepository
import app.casino.repository.LeagueRepository
import app.di.AnalyticsContainer
import app.error.NotLoggedInError
import be.evvaria.meridianbet.core.wrapper.ErrorResult
import be.evvaria.meridianbet.core.wrapper.Result
import be.evvaria.meridianbet.core.wrapper.SuccessState
import app.usecase.UseCaseHandler
import be.evvaria.meridianbet.core.api.dto.request.FavoriteLeagueRequest
import be.evvaria.meridianbet.core.modelui.ChangeFavoriteLeagueUI
import be.evvaria.meridianbet.core.usecase.model.FavoriteLeagueValue
import com.google.android.gms.internal.measurement.k1_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SetFavoriteLeagueUseCase(
    private val leagueRepository: LeagueRepository,
    private val sessionManager: AnalyticsContainer,
    private val syncManager: UseCaseHandler
) : k1_2() {
    suspend fun execute(leagueValue: FavoriteLeagueValue): Result<*> {
        // A user who is not logged in gets an error before any request is sent or any event is
        // emitted.
        if (!(sessionManager.authRepository as AuthRepository).isLoggedIn()) {
            return ErrorResult(NotLoggedInError)
        }

        val isFavorite = leagueValue.favorite
        val leagueFavoriteRequest =
            FavoriteLeagueRequest(leagueValue.leagueId, leagueValue.sportId)
        // A favorite value of true adds the league and false removes it; both requests carry the
        // same league and sport ids.
        val result = if (isFavorite) {
            leagueRepository.remoteDataSource.addFavoriteLeague(leagueFavoriteRequest)
        } else {
            leagueRepository.remoteDataSource.removeFavoriteLeague(leagueFavoriteRequest)
        }
        if (result is SuccessState<*>) {
            FavoriteLeagueCache.favoriteLeagues[leagueValue.leagueId] = isFavorite
            leagueRepository.setLeagueFavorite(leagueValue.leagueId, isFavorite)
            // GlobalScope ties the sync to no caller, so it keeps running after this call returns,
            // and its outcome does not affect the returned result.
            GlobalScope.launch(Dispatchers.IO) {
                syncManager.execute()
            }
        }

        leagueRepository.emitFavoriteLeague(ChangeFavoriteLeagueUI())
        return result
    }
}
