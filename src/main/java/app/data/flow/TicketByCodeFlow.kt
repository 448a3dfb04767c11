/*
 * Streams the single ticket whose temporaryTicketCode equals ticketCode, after first emitting a
 * Result with null data. The Room flow observes both ticket and ticket_item, so a change to either
 * table re-runs the query. Results pass through TicketCollector2, and since there is no catch
 * here, exceptions reach the caller.
 */
package app.data.flow

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.actions.TicketDaoQuery as TicketCallable
import app.flow.FlowBlock as BlockFlow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import be.evvaria.meridianbet.core.wrapper.SuccessState as Result

class TicketByCodeFlow(private val repository: TicketRepository, private val ticketCode: String) {

    /**
     * invoke is not declared operator, so it must be called by name.
     */
    suspend fun invoke(collector: FlowCollector<Any?>) {

        collector.emit(Result(null, 1, true))

        val dao = repository.ticketDao

        val rawQuery =
            RoomSQLiteQuery.acquire("SELECT * FROM ticket WHERE temporaryTicketCode = ? limit 1", 1)
        rawQuery.bindString(1, ticketCode)

        val response = CoroutinesRoom.createFlow(
            dao.database,
            false,
            arrayOf("ticket_item", "ticket"),
            TicketCallable(dao, rawQuery, 3)
        )

        collector.emitAll(BlockFlow { TicketCollector2(response).invoke(this) })
    }
}
