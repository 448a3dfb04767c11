/*
 * Streams one ticket, looked up by id, as request states: Loading, then whatever
 * PaymentFlowCollector relays from a Room flow. No mapping step runs here, so its values reach the
 * collector directly.
 */
package app.data.flow

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.actions.TicketDaoQuery
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

internal class TicketByIdLoader(
	private val repository: TicketRepository,
	private val ticketId: String,
) {
	
	suspend operator fun invoke(collector: FlowCollector<RequestState<Ticket?>>) {
		collector.emit(RequestState.Loading)
		
		val ticketDao = repository.ticketDao
		val s = ticketId.toString()
		val _statement = RoomSQLiteQuery.acquire("SELECT * FROM ticket WHERE id = ? limit 1", 1)
		_statement.bindString(1, s)
		// Both tables are watched, so a change to ticket_item also re-runs the ticket query.
		val _tableNames = arrayOf("ticket_item", "ticket")
		
		val _flow = CoroutinesRoom.createFlow(
			ticketDao.database, false, _tableNames, TicketDaoQuery(
				ticketDao,
				_statement,
				2
			)
		)
		
		collector.emitAll(flow = flow { PaymentFlowCollector(flow = _flow)(this) })
	}
}
