package app.data.flow

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.actions.TicketDaoQuery
import app.actions.TicketItemDao
import app.flow.FlowBlock
import be.evvaria.meridianbet.core.wrapper.SuccessState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll

/**
 * The ticket flows of [repository] the ticket screens observe: the tickets' state, and a ticket
 * read by its temporary code or its id.
 */
class TicketLocalDataSource(val repository: TicketRepository) {

    val ticketDao: TicketItemDao get() = repository.ticketDao

    /** The other name the ticket view model's sources give this data source. */
    val loader: TicketLocalDataSource get() = this

    /** The current ticket with its items, again on each change of either table. */
    fun currentTickets(): Flow<Any?> = FlowBlock {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM ticket WHERE isCurrent = 1 limit 1", 0)
        emitAll(CoroutinesRoom.createFlow(
            ticketDao.database, false, arrayOf("ticket_item", "ticket"), TicketDaoQuery(ticketDao, query, 0)
        ))
    }

    /** The state of the ticket list. */
    val ticketsFlow: Flow<Any?> get() = repository._ticketsState

    /** The state of the tickets' statuses. */
    val updates: Flow<Any?> get() = repository._ticketStatusState

    /** A loading state, then the ticket with the temporary code [code], again on each change. */
    fun getTicketByCode(code: String): Flow<Any?> =
        FlowBlock { TicketByCodeFlow(repository, code).invoke(this) }

    /** A loading state, then the ticket [id] with its items, again on each change of either table. */
    fun getTicketById(id: String): Flow<Any?> = FlowBlock {
        emit(SuccessState(null, 1, true))
        val query = RoomSQLiteQuery.acquire("SELECT * FROM ticket WHERE id = ? limit 1", 1)
        query.bindString(1, id)
        val tickets = CoroutinesRoom.createFlow(
            ticketDao.database, false, arrayOf("ticket_item", "ticket"), TicketDaoQuery(ticketDao, query, 0)
        )
        emitAll(FlowBlock(TicketCollector(tickets)))
    }
}
