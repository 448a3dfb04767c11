package usecase

import androidx.room.CoroutinesRoom
import app.actions.SelectionDao
import app.data.flow.TicketRepository
import app.ticket.TicketSelections
import be.evvaria.meridianbet.core.usecase.model.UpdateSelectionValue
import be.evvaria.meridianbet.core.usecase.model.UpdateTicketPayinMethodValue
import be.evvaria.meridianbet.core.wrapper.Result
import be.evvaria.meridianbet.core.wrapper.SuccessState
import java.util.concurrent.Callable

/**
 * Changes to the current ticket: its payin, and whether a selection shows as on the ticket.
 */
class TicketUseCases(val ticketRepository: TicketRepository, val selectionDao: SelectionDao) {

    /** Stores the payin on the current ticket; with no current ticket nothing is stored. */
    suspend fun updatePayinMethod(value: UpdateTicketPayinMethodValue): Result<Double> {
        val current = ticketRepository.getCurrentTicket()
        if (current != null) {
            ticketRepository.insertTicket(current.copy(payin = value.payin))
        }
        return SuccessState(value.payin)
    }

    /**
     * Marks the stored selection as on the ticket or off it (the inTicket column; one taken off also
     * leaves the ticket's selections the odds buttons are coloured from, [TicketSelections]); the event
     * lists, which show their events' selections, read them again.
     */
    suspend fun updateSelection(value: UpdateSelectionValue): Result<Unit> {
        if (!value.isSelected) TicketSelections.ids.remove(value.selectionId)
        val database = selectionDao.database
        CoroutinesRoom.execute(database, true, Callable {
            database.compileStatement("UPDATE selection SET inTicket = ? WHERE id = ?").use { statement ->
                statement.bindLong(1, if (value.isSelected) 1L else 0L)
                statement.bindString(2, value.selectionId)
                statement.executeUpdateDelete()
            }
        })
        database.invalidationTracker.notifyObserversByTableNames("event")
        return SuccessState(Unit)
    }
}
