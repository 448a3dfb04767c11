package dao

import app.actions.TicketItemDao
import java.util.concurrent.Callable

/**
 * Deletes the tickets with [ticketIds] and their items, so that fresh copies can be stored in their
 * place. [kind] names the caller's use (3: report tickets the server sent again).
 */
class TicketUpdateCallable(
    val dao: TicketItemDao,
    val ticketIds: List<String>,
    val kind: Int
) : Callable<Unit> {

    override fun call() {
        dao.deleteTicketSelections(ticketIds)
        dao.deleteTickets(ticketIds)
    }
}
