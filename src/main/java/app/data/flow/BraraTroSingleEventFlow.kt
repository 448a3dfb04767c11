/*
 * Builds a cold flow that emits a loading state and then one event's single-event boost rows,
 * which Room queries again whenever bet_boost_single_event changes. Each result passes through
 * EventFlowForwarder, and an exception from querying or forwarding goes to FlowFailureHandler
 * along with the emitting collector.
 */
package app.data.flow

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.data.flow.EventQueryBlock
import be.evvaria.meridianbet.core.wrapper.SuccessState as Loading
import app.data.flow.FlowFailureHandler as FlowAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

class BraraTroSingleEventFlow(
    val repository: EventRepository,
    val eventId: Long
) {
    // Emits a loading state first, then the boosts of the event as the table changes.
    operator fun invoke(): Flow<Any?> = flow {
        emit(Loading(null, 1, true))

        val eventDao = repository.eventDao
        // This runs inside the builder, so each collection acquires a fresh query and binds
        // eventId to its one placeholder.
        val query = RoomSQLiteQuery.acquire(
            "SELECT * FROM bet_boost_single_event where eventId = ? ORDER BY boosterTypeInt ASC, startTime ASC, eventId ASC",
            1
        )
        query.bindLong(1, eventId)
        // Room re-runs the callable after each invalidation of the listed table, and false means
        // the read runs outside a transaction.
        val events = CoroutinesRoom.createFlow(
            eventDao.database,
            false,
            arrayOf("bet_boost_single_event"),
            EventQueryBlock(eventDao, query, 23)
        )

        emitAll(
            flow(EventFlowForwarder(events)::invoke).catch(FlowAction(this, null, 21))
        )
    }
}
