/*
 * Observes the tickets flagged isCurrent and streams each result through TicketCollector after a
 * loading value.
 */
package app.data.flow

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.actions.TicketDaoQuery
import be.evvaria.meridianbet.core.wrapper.SuccessState
import app.flow.FlowBlock as LambdaFlow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class CurrentTicketLoader(private val repository: TicketRepository) {
    // Emits a loading state first, then the observed current ticket.
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        collector.emit(SuccessState(null, 1, true))
        val dao = repository.ticketDao
        val query = RoomSQLiteQuery.acquire("SELECT * FROM ticket WHERE isCurrent = 1", 0)
        // Both ticket and ticket_item are watched, so a change to ticket items also re-runs the
        // query. true makes Room run it in a transaction. No catch is attached, so query errors
        // reach the caller.
        val flow = CoroutinesRoom.createFlow(
            dao.database,
            true,
            arrayOf("ticket_item", "ticket"),
            TicketDaoQuery(dao, query, 0)
        )
        collector.emitAll(LambdaFlow(TicketCollector(flow)))
    }
}
