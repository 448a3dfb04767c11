/*
 * Streams the active standard events of one sport to a sink. After an opening SuccessState, a Room
 * flow over the event table is wrapped, together with the requested event value, in
 * StandardEventFlowHolder. It is then guarded by a FlowFailureHandler and emitted into the sink.
 */
package app.data.flow

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import be.evvaria.meridianbet.core.usecase.model.GetStandardEventValue
import app.data.flow.EventQueryBlock
import app.data.flow.EventRepository as EventRepository3
import app.flow.FlowBlock as SuspendFlow
import app.data.flow.FlowFailureHandler as ErrorHandler
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import be.evvaria.meridianbet.core.wrapper.SuccessState

class StandardEventCollector(
    private val owner: EventRepository3,
    private val event: GetStandardEventValue
) {

    suspend fun collect(sink: FlowCollector<Any?>) {
        val startState: Any = SuccessState(null, 1, true)
        sink.emit(startState)

        // Keeps only ACTIVE rows of type 1 for the bound sportId whose orderStandard is above -1,
        // sorted by orderStandard, so an event set to -1 drops out.
        val sql = "SELECT * FROM event where type = 1 AND sportId = ? AND state = 'ACTIVE' AND orderStandard > -1 ORDER BY orderStandard"
        val sportId = event.sportId
        val statement = RoomSQLiteQuery.acquire(sql, 1)
        statement.bindLong(1, sportId)

        // TicketRepository.saveTicket notifies observers of the event table, which makes this flow
        // run the query again.
        val dbFlow = CoroutinesRoom.createFlow(
            owner.eventDao.database, false, arrayOf("event"),
            EventQueryBlock(owner.eventDao, statement, 0)
        )

        val resultFlow = SuspendFlow(StandardEventFlowHolder(dbFlow, event)).catch(ErrorHandler(sink, 27))
        sink.emitAll(resultFlow)
    }
}
