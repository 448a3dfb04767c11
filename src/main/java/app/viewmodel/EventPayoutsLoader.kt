package app.viewmodel

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.actions.TicketDaoQuery
import app.data.flow.TicketRepository

/**
 * Reads the early payouts of [eventId] for [viewModel]: the stored ticket items on the event that
 * are early-payout selections (read through the ticket repository of its ticket use case).
 */
class EventPayoutsLoader(private val viewModel: AppSessionViewModel, private val eventId: Long) {
    suspend operator fun invoke() {
        val repository = viewModel.ticketUseCase.first as? TicketRepository ?: return
        val query = RoomSQLiteQuery.acquire("SELECT * FROM ticket_item where eventId = ? and earlyPayoutSelection = 1", 1)
        query.bindLong(1, eventId)
        val items = CoroutinesRoom.execute(
            repository.ticketDao.database,
            false,
            CancellationSignal(),
            TicketDaoQuery(repository.ticketDao, query, 9)
        ) as List<*>
        // A late read for an event the screen has left is dropped.
        if (viewModel.payoutEventId == eventId) viewModel.payouts.postValue(items.filterNotNull())
    }
}
