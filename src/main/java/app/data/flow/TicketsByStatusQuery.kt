/*
 * Builds a ticket query with one placeholder per status, runs it as a Room flow over the ticket
 * and ticket_item tables, and forwards each result list to the collector after a first loading
 * state.
 */
package app.data.flow

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.appendPlaceholders
import app.actions.TicketDaoQuery
import be.evvaria.meridianbet.core.wrapper.SuccessState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits a loading state, then the report tickets whose status is one of [statuses], newest
 * first, again on each change of the ticket tables.
 */
class TicketsByStatusQuery(
    private val source: TicketLocalDataSource,
    private val statuses: List<String>,
    private val argument: Any?
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        // Emitted before the query is built, so the collector sees loading while the first run is
        // still pending.
        collector.emit(SuccessState(null, 1, true))
        val ticketDao = source.ticketDao
        val builder = StringBuilder("SELECT * FROM ticket WHERE isReport = 1 AND status IN (")
        appendPlaceholders(builder, statuses.size)
        builder.append(") ORDER BY timestamp DESC")
        val query = RoomSQLiteQuery.acquire(builder.toString(), statuses.size)
        // Binding is 1-based: statuses WON and LOST fill placeholders 1 and 2, matching the count
        // given to acquire.
        statuses.forEachIndexed { index, status -> query.bindString(index + 1, status) }
        val tickets = CoroutinesRoom.createFlow(
            ticketDao.database, false, arrayOf("ticket_item", "ticket"), TicketDaoQuery(ticketDao, query, 0)
        )
        tickets.collect(TicketRowsCollector(collector, 2))
    }
}
