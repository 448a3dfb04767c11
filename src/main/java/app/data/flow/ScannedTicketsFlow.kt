package app.data.flow

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.actions.TicketDaoQuery
import be.evvaria.meridianbet.core.wrapper.SuccessState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

fun scannedTicketsFlow(
    ticketRepository: TicketRepository
): Flow<Any?> = flow {
    emit(SuccessState(null, 1, true))
    val ticketDao = ticketRepository.ticketDao
    val query = RoomSQLiteQuery.acquire(
        "SELECT * FROM ticket WHERE isScanned = 1 order by timestamp desc",
        0
    )
    val tables = arrayOf("ticket_item", "ticket")
    val tickets = CoroutinesRoom.createFlow(
        ticketDao.database,
        false,
        tables,
        TicketDaoQuery(ticketDao, query, 8)
    )
    emitAll(flow<Any?> {
        tickets.collect {
            emit(getScannedTicket(it))
        }
    })
}

/**
 * The loader form of [scannedTicketsFlow] that FlowBlock runs: emits its values into the collector.
 */
class ScannedTicketsFlow(
    private val source: TicketLocalDataSource,
    private val argument: Any?
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        collector.emitAll(scannedTicketsFlow(source.repository))
    }
}

/** The scanned tickets' rows (with their items), as the loaded state the report screen shows. */
internal fun getScannedTicket(tickets: Any?): SuccessState<Any?> = SuccessState(tickets)
