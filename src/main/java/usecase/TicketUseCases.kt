package usecase

import app.data.flow.TicketRepository
import be.evvaria.meridianbet.core.usecase.model.UpdateSelectionValue
import be.evvaria.meridianbet.core.usecase.model.UpdateTicketPayinMethodValue
import be.evvaria.meridianbet.core.wrapper.Result
import be.evvaria.meridianbet.core.wrapper.SuccessState
import state.AppCache

/**
 * Changes to the current ticket: its payin and which selections are marked as on it.
 */
class TicketUseCases(val ticketRepository: TicketRepository) {

    /** Stores the payin on the current ticket; with no current ticket nothing is stored. */
    suspend fun updatePayinMethod(value: UpdateTicketPayinMethodValue): Result<Double> {
        val current = ticketRepository.getCurrentTicket()
        if (current != null) {
            ticketRepository.insertTicket(current.copy(payin = value.payin))
        }
        return SuccessState(value.payin)
    }

    /** Marks a selection as on the ticket or takes it off, in the cached selection ids. */
    suspend fun updateSelection(value: UpdateSelectionValue): Result<Unit> {
        if (value.isSelected) {
            if (!AppCache.selectionIds.contains(value.selectionId)) {
                AppCache.selectionIds.add(value.selectionId)
            }
        } else {
            AppCache.selectionIds.remove(value.selectionId)
        }
        return SuccessState(Unit)
    }
}
