/*
 * Wraps league repository calls as suspend use cases that each return a SuccessState. They cover
 * the ids of a league for a notification, the region's outrights mapped through TicketMapper, and
 * a refresh whose work depends on the accessType fixed at construction.
 */
package app.leagues

import androidx.room.CoroutinesRoom
import app.casino.repository.LeagueRepository
import app.data.mapper.TicketMapper
import be.evvaria.meridianbet.core.wrapper.Result
import be.evvaria.meridianbet.core.wrapper.SuccessState
import app.tasks2.DispatchCallable
import be.evvaria.meridianbet.core.modelui.LeagueForOpenNotificationUI
import be.evvaria.meridianbet.core.usecase.model.GetLeagueValue
import be.evvaria.meridianbet.core.usecase.model.GetStandardOutrightByRegionValue
import com.google.android.gms.internal.measurement.k1_2

class LeagueUseCases(
    private val leagueRepository: LeagueRepository,
    private val accessType: Int,
) : k1_2() {

    /**
     * A missing league gives 0 for the league, sport and region ids, so callers always get a model
     * rather than null.
     */
    suspend fun getLeagueForNotification(value: GetLeagueValue): Result<*> {
        val model = leagueRepository.getLeague(value.leagueId)
        return SuccessState(
            LeagueForOpenNotificationUI(
                model?.id ?: 0, model?.sportId ?: 0, model?.regionId ?: 0
            )
        )
    }

    // The name loadLeagueValueWithDefaults gives getLeagueForNotification.
    suspend fun load(value: GetLeagueValue) = getLeagueForNotification(value)

    suspend fun getStandardOutrightsByRegion(value: GetStandardOutrightByRegionValue): Result<*> {
        // A region with no outrights gives an empty list, which is still returned as a success.
        val data = ArrayList(leagueRepository.getOutrightLeagues(value.regionId).map { TicketMapper.mapOutright(it) })
        return SuccessState(data)
    }

    suspend fun refresh(): Result<Unit> {
        // Mode 1 clears the favorite league change, every other mode runs the Room task
        if (accessType == 1) {
            leagueRepository.emitFavoriteLeagueChange(null)
            return SuccessState()
        } else {
            val dao = leagueRepository.localDataSource.dao
            // The callable runs inside a Room transaction (the true flag) on the DAO's database.
            // Its result is not checked, so success is returned either way.
            CoroutinesRoom.execute(dao.database, true, DispatchCallable(dao, 9))
        }
        return SuccessState()
    }
}
