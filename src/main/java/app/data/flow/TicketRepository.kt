package app.data.flow

import android.os.CancellationSignal
import android.util.Log
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import be.evvaria.meridianbet.core.room.model.TicketItemModel
import be.evvaria.meridianbet.core.room.model.TicketModel
import app.actions.StatementUpdateCallable
import app.actions.TicketDaoQuery
import app.actions.TicketItemDao
import app.actions.TicketWriteCallable
import app.network2.TicketRemoteCalls
import app.ticket.TicketSelections
import kotlinx.coroutines.flow.MutableStateFlow
import be.evvaria.meridianbet.core.wrapper.SuccessState

/**
 * The write methods log and swallow database errors, so callers cannot tell that a write failed.
 * loadTickets lets errors propagate.
 */
class TicketRepository(
    val ticketDao: TicketItemDao,
    val remote: TicketRemoteCalls
) {
    val _ticketsState = MutableStateFlow(SuccessState(null, 2, false))
    val _ticketStatusState = MutableStateFlow(SuccessState(null, 2, false))
    val _ticketCountState = MutableStateFlow(SuccessState(null, 2, false))

    /** Another name callers give [remote]. */
    val remoteDataSource: TicketRemoteCalls get() = remote

    /** Other names callers give this repository as the local store of tickets, and its dao. */
    val local: TicketRepository get() = this
    val localDataSource: TicketRepository get() = this
    val dao: TicketItemDao get() = ticketDao

    /** The tickets' state as the flow callers emit a changed ticket into. */
    @Suppress("UNCHECKED_CAST")
    val ticketFlow: MutableStateFlow<Any?> get() = _ticketsState as MutableStateFlow<Any?>

    /** Other names callers give this repository's selection events and [ticketFlow]. */
    val selectionEvents: TicketRepository get() = this
    val statusFlow: MutableStateFlow<Any?> get() = ticketFlow

    /** The stored ticket with [ticketId]; null when there is none. */
    suspend fun getTicketById(ticketId: String): TicketModel? = loadTickets().firstOrNull { it.id == ticketId }

    /** The items of the ticket with [ticketId]; another name callers give [getTicketItems]. */
    suspend fun getTicket(ticketId: String): List<TicketItemModel> = getTicketItems(ticketId)

    /** Stores [tickets] with the items each carries. */
    suspend fun saveTickets(tickets: List<TicketModel>) {
        insertTickets(tickets)
        insertTicketItems(tickets.flatMap { it.items })
    }

    suspend fun deleteAll() {
        try {
            // Passing true runs the callable inside a transaction.
            CoroutinesRoom.execute(
                ticketDao.database,
                true,
                StatementUpdateCallable(ticketDao, 0)
            )
        } catch (e: Exception) {
            Log.e("DATABASE_ERROR", e.toString())
        }
    }

    suspend fun loadTickets(): List<TicketModel> {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM ticket", 0)
        // The fresh CancellationSignal lets cancelling the coroutine abort the running query.
        return CoroutinesRoom.execute(
            ticketDao.database,
            false,
            CancellationSignal(),
            TicketDaoQuery(
                ticketDao,
                query,
                11
            )
        ) as List<TicketModel>
    }

    suspend fun insertTicket(ticketModel: TicketModel) {
        try {
            CoroutinesRoom.execute(
                ticketDao.database,
                true,
                InsertSportsCallable(6, ticketDao, ticketModel)
            )
        } catch (e: Exception) {
            Log.e("DATABASE_ERROR", e.toString())
        }
    }

    /**
     * Stores [ticketModel] with the items it holds now (none for an emptied slip), in place of the
     * ticket stored with its id; a current one also takes the place of the ticket stored as current.
     */
    suspend fun saveTicket(ticketModel: TicketModel) {
        // The current ticket's selections show as picked in the event lists, which read them again
        // (AccountInteractor's ticket task drops the ones it no longer holds).
        if (ticketModel.isCurrent && TicketSelections.ids.addAll(ticketModel.items.map { it.selectionId })) {
            ticketDao.database.invalidationTracker.notifyObserversByTableNames("event")
        }
        val replaced = listOfNotNull(ticketModel.id, if (ticketModel.isCurrent) getCurrentTicket()?.id else null)
        ticketDao.deleteTicketItems(replaced)
        ticketDao.deleteTickets(replaced)
        saveTickets(listOf(ticketModel))
    }

    /** The stored ticket marked as current; null when there is none. */
    suspend fun getCurrentTicket(): TicketModel? = loadTickets().firstOrNull { it.isCurrent }

    /** The current ticket; another name callers give [getCurrentTicket]. */
    suspend fun getTicket(): TicketModel? = getCurrentTicket()

    /** Stores [ticketModel] in place of the stored ticket with its id. */
    suspend fun updateTicket(ticketModel: TicketModel) = insertTicket(ticketModel)

    /** The items (selections) of the ticket with [ticketId]. */
    suspend fun getTicketItems(ticketId: String): List<TicketItemModel> {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM ticket_item where ticketId = ?", 1)
        query.bindString(1, ticketId)
        return CoroutinesRoom.execute(
            ticketDao.database,
            false,
            CancellationSignal(),
            TicketDaoQuery(ticketDao, query, 9)
        ) as List<TicketItemModel>
    }

    suspend fun insertTickets(tickets: List<*>) {
        try {
            CoroutinesRoom.execute(
                ticketDao.database,
                true,
                TicketWriteCallable(ticketDao, tickets, 0)
            )
        } catch (e: Exception) {
            Log.e("DATABASE_ERROR", e.toString())
        }
    }

    /**
     * Uses the same callable class as insertTickets; only the trailing argument differs.
     */
    suspend fun insertTicketItems(ticketItems: List<*>) {
        try {
            CoroutinesRoom.execute(
                ticketDao.database,
                true,
                TicketWriteCallable(ticketDao, ticketItems, 1)
            )
        } catch (e: Exception) {
            Log.e("DATABASE_ERROR", e.toString())
        }
    }

    /** The ticket flows the ticket screens observe. */
    val ticketLocalDataSource = TicketLocalDataSource(this)
    val localSource: TicketLocalDataSource get() = ticketLocalDataSource
    val store: TicketLocalDataSource get() = ticketLocalDataSource

    /**
     * Stores an empty ticket under [id] as the current one, in place of the current ticket: every
     * amount is 0, nothing is chosen and the status is empty.
     */
    suspend fun createEmptyTicket(id: String) {
        // The current ticket's items go first, while the ticket still marks which items are its.
        deleteAll()
        try {
            CoroutinesRoom.execute(ticketDao.database, true, StatementUpdateCallable(ticketDao, 1))
        } catch (e: Exception) {
            Log.e("DATABASE_ERROR", e.toString())
        }
        insertTicket(
            TicketModel(
                id, 0, null, null, null, null, null, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0, 0.0, null,
                0.0, 0.0, true, false, false, 0, 0, System.currentTimeMillis(), "", "", false, "", null, null,
                0, false, false, null, null, false, null, null, null, false, 0, null, false, false, false, false
            )
        )
    }

    /** Empties the ticket the screens show, as it starts before any ticket is loaded. */
    fun clearTicket() {
        _ticketsState.value = SuccessState(null, 2, false)
    }

    /** Deletes the items of the current ticket. */
    suspend fun clearTicketItems() = deleteAll()
}
