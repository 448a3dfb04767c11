package dao

import androidx.room.RoomSQLiteQuery
import app.actions.TicketDaoQuery
import app.actions.TicketItemDao
import be.evvaria.meridianbet.core.room.model.TicketModel
import java.util.concurrent.Callable

/**
 * Reads the ticket rows of [query], without their items, and releases the query. [kind] names the
 * read (12 the report tickets, 13 the scanned ones); every kind reads the same way.
 */
class TicketQueryCallable(
    val dao: TicketItemDao,
    val query: RoomSQLiteQuery,
    val kind: Int
) : Callable<List<TicketModel>> {

    @Suppress("UNCHECKED_CAST")
    override fun call(): List<TicketModel> = TicketDaoQuery(dao, query, 11).call() as List<TicketModel>
}
