/*
 * Writes region rows through Room, and each call runs its DaoCallable in a transaction on the
 * database of the DAO it targets. The methods differ in error handling: deleteAndSave lets
 * exceptions reach the caller and replaceRegions discards them. insertRegions and
 * replaceOutrightRegions wrap the outcome in a SuccessState or an ErrorResult.
 */
package app.data.flow

import androidx.room.CoroutinesRoom
import app.actions.CasinoCache
import app.actions.CasinoRepository
import app.actions.DaoCallable
import app.error.ExceptionError
import be.evvaria.meridianbet.core.room.model.RegionModel as RegionDatabase
import be.evvaria.meridianbet.core.wrapper.ErrorResult
import be.evvaria.meridianbet.core.wrapper.Result as NavigationResponse
import be.evvaria.meridianbet.core.wrapper.SuccessState

class RegionRepository(
    val regionDao: CasinoRepository,
    val regionOutrightDao: CasinoCache
) {
    /** Deletes the stored regions missing from [regions], then writes [regions]. */
    suspend fun deleteAndSave(regions: List<RegionDatabase>) {
        // The two calls are separate transactions, so if the second one throws, the first stays
        // committed.
        CoroutinesRoom.execute(regionDao.database, true, DaoCallable(26, regionDao, ArrayList(regions.map { it.id })))
        CoroutinesRoom.execute(regionDao.database, true, DaoCallable(25, regionDao, regions))
    }

    suspend fun replaceRegions(list: ArrayList<RegionDatabase>) {
        try {
            CoroutinesRoom.execute(regionDao.database, true, DaoCallable(26, regionDao, list))
        } catch (e: Exception) {
            // failures are ignored
        }
    }

    suspend fun insertRegions(list: List<RegionDatabase>) =
        try {
            SuccessState(CoroutinesRoom.execute(regionDao.database, true, DaoCallable(25, regionDao, list)))
        } catch (t: Exception) {
            ErrorResult(ExceptionError(t))
        }

    suspend fun replaceOutrightRegions(list: List<RegionDatabase>): NavigationResponse<List<Long>> =
        try {
            // The execute result is cast to List<Long>. A result that is not a list throws inside
            // the try and is returned as an ErrorResult.
            SuccessState(CoroutinesRoom.execute(regionOutrightDao.database, true, DaoCallable(27, regionOutrightDao, list)) as List<Long>)
        } catch (t: Exception) {
            ErrorResult(ExceptionError(t))
        }
}
