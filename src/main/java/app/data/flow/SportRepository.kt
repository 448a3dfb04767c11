package app.data.flow

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.actions.SportQueryCallable
import app.actions.EventDao
import app.actions.LocalBetStore
import app.error.ExceptionError
import be.evvaria.meridianbet.core.wrapper.ErrorResult
import be.evvaria.meridianbet.core.room.model.SportModel as Sport
import be.evvaria.meridianbet.core.wrapper.Result as FlowState
import be.evvaria.meridianbet.core.wrapper.SuccessState

class SportRepository(val sportDao: LocalBetStore, eventDao: EventDao) {
    /** Every stored sport, in table order. */
    suspend fun getSports(): List<Sport> {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM sport", 0)
        return CoroutinesRoom.execute(sportDao.database, false, CancellationSignal(), SportQueryCallable(sportDao, query, 0))
    }

    suspend fun insertSports(sports: List<Sport>): FlowState<*> {
        return try {
            // The insert runs inside a Room transaction, so if it throws, no partial set of sports
            // stays written.
            SuccessState(CoroutinesRoom.execute(sportDao.database, true, InsertSportsCallable(5, sportDao, sports)), 2, false)
        } catch (e: Exception) {
            // Any exception is returned as an ErrorResult rather than thrown to the caller.
            ErrorResult(ExceptionError(e))
        }
    }
}
