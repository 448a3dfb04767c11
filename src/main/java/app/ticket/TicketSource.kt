package app.ticket

import app.data.flow.TicketRepository
import be.evvaria.meridianbet.core.room.model.TicketModel
import be.evvaria.meridianbet.core.wrapper.Result
import be.evvaria.meridianbet.core.wrapper.SuccessState

/**
 * The stored tickets the ticket screens read: [repository] holds them.
 */
class TicketSource(val repository: TicketRepository) {

    /** The current ticket; no data when there is none. */
    suspend fun getCurrentTicket(): Result<TicketModel?> = SuccessState(repository.getCurrentTicket())
}
