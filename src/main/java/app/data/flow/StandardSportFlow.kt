/*
 * Builds a cold flow that emits a loading state and then the sport rows that are shown, active and
 * ordered by standardOrderIndex. Room re-runs the query whenever the sport table changes. Each
 * result passes through StandardSportForwarder, and a failure is handed to FlowFailureHandler with
 * the emitting collector.
 */
package app.data.flow

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.actions.SportQueryCallable
import app.data.flow.FlowFailureHandler as CollectorAction
import be.evvaria.meridianbet.core.wrapper.SuccessState as Loading
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

class StandardSportFlow(
    val sportRepository: SportRepository
) {
    // Emits a loading state first, then the active standard sports as the table changes.
    operator fun invoke(): Flow<Any?> = flow {
        emit(Loading(null, 1, true))

        val sportDao = sportRepository.sportDao
        // A row must pass all three tests, so a sport with standardOrderIndex -1 never appears,
        // even if it is active and shown.
        val query = RoomSQLiteQuery.acquire(
            "SELECT * FROM sport WHERE standardOrderIndex > -1 AND showStandardSport = 1 AND standardActive = 1 ORDER BY standardOrderIndex ASC",
            0
        )
        // false means the read runs outside a transaction, and the table list decides which
        // invalidations trigger a re-query.
        val sports = CoroutinesRoom.createFlow(
            sportDao.database,
            false,
            arrayOf("sport"),
            SportQueryCallable(sportDao, query, 2)
        )

        emitAll(
            flow(StandardSportForwarder(sports)::invoke).catch(CollectorAction(this, null, 26))
        )
    }

}
