package app.ticket

import app.data.flow.TicketRepository
import be.evvaria.meridianbet.core.api.dto.request.PayoutRetailTicketRequest
import be.evvaria.meridianbet.core.room.model.TicketModel
import be.evvaria.meridianbet.core.usecase.model.PayoutRetailTicketValue
import be.evvaria.meridianbet.core.wrapper.Result
import be.evvaria.meridianbet.core.wrapper.SuccessState

/**
 * The stored tickets the ticket screens read: [repository] holds them.
 */
class TicketSource(val repository: TicketRepository) {

    /** The current ticket; no data when there is none. */
    suspend fun getCurrentTicket(): Result<TicketModel?> = SuccessState(repository.getCurrentTicket())

    /** Pays the retail ticket of [value] out to the player's online account. */
    suspend fun payoutRetailTicket(value: PayoutRetailTicketValue): Result<*> =
        repository.remote.payoutRetailTicket(PayoutRetailTicketRequest(value.ticketId, value.payoutCode))
}
