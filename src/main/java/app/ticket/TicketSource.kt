package app.ticket

import app.account.AccountInteractor
import app.data.flow.TicketRepository
import be.evvaria.meridianbet.core.room.model.TicketModel
import be.evvaria.meridianbet.core.usecase.model.PayoutRetailTicketValue
import be.evvaria.meridianbet.core.wrapper.Result
import be.evvaria.meridianbet.core.wrapper.SuccessState

/**
 * The stored tickets the ticket screens read: [repository] holds them. A retail ticket's payout goes
 * through [payoutInteractor], the interactor's ticket variant that reads the account again after it.
 */
class TicketSource(val repository: TicketRepository, val payoutInteractor: AccountInteractor) {

    /** The current ticket; no data when there is none. */
    suspend fun getCurrentTicket(): Result<TicketModel?> = SuccessState(repository.getCurrentTicket())

    /** Pays the retail ticket of [value] out to the player's online account. */
    suspend fun payoutRetailTicket(value: PayoutRetailTicketValue): Result<*> = payoutInteractor.payoutRetailTicket(value)
}
