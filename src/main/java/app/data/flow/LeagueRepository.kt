/*
 * Runs suspending Room transactions on the league and league-outright daos, each through a
 * DaoCallable on the matching dao's database. insertLeagues logs and rethrows failures, while
 * updateLeagues and updateLeagueOutrights return the result in a SuccessState or the exception in
 * an ErrorResult. No method here writes stateFlow, which starts at SuccessState(null).
 */
package app.data.flow

import android.util.Log
import androidx.room.CoroutinesRoom
import app.actions.BankAccountDaoHolder
import app.actions.DaoCallable
import app.actions.PaymentDaoHolder
import be.evvaria.meridianbet.core.room.model.LeagueModel
import app.error.ExceptionError
import kotlinx.coroutines.flow.MutableStateFlow
import be.evvaria.meridianbet.core.wrapper.ErrorResult
import be.evvaria.meridianbet.core.wrapper.SuccessState

class LeagueRepository(
    val leagueDao: BankAccountDaoHolder,
    val leagueOutrightDao: PaymentDaoHolder,
) {

    val stateFlow = MutableStateFlow<SuccessState<Any?>>(SuccessState(null))

    /** Deletes the stored leagues missing from [leagues], then writes [leagues]. */
    suspend fun deleteAndSave(leagues: List<LeagueModel>) {
        // Each execute is its own transaction, so if the second one fails, the first stays
        // committed.
        CoroutinesRoom.execute(leagueDao.database, true, DaoCallable(4, leagueDao, ArrayList(leagues.map { it.id })))
        CoroutinesRoom.execute(leagueDao.database, true, DaoCallable(5, leagueDao, leagues))
    }

    /** The league table's dao, under the name the use cases give it. */
    val dao: BankAccountDaoHolder
        get() = leagueDao

    suspend fun insertLeagues(allLeagues: ArrayList<*>) {
        try {
            CoroutinesRoom.execute(leagueDao.database, true, DaoCallable(4, leagueDao, allLeagues))
        } catch (ex: Exception) {
            // The tag and message go to logcat, and then the same exception is rethrown unchanged
            // to the caller.
            Log.e("LeagueRepository", "insertLeagues failed", ex)
            throw ex
        }
    }

    /**
     * Failures are returned as an ErrorResult rather than thrown, so callers branch on the result
     * type.
     */
    suspend fun updateLeagues(allLeagues: List<*>) = try {
        SuccessState(CoroutinesRoom.execute(leagueDao.database, true, DaoCallable(5, leagueDao, allLeagues)))
    } catch (ex: Exception) {
        ErrorResult(ExceptionError(ex))
    }

    suspend fun updateLeagueOutrights(allLeagues: List<*>) = try {
        SuccessState(
            CoroutinesRoom.execute(leagueOutrightDao.database, true, DaoCallable(6, leagueOutrightDao, allLeagues)),
        )
    } catch (ex: Exception) {
        ErrorResult(ExceptionError(ex))
    }
}
