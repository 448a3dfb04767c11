package app.ticket

import app.data.flow.TicketRepository
import be.evvaria.meridianbet.core.room.model.TicketModel
import be.evvaria.meridianbet.core.usecase.model.UpdateTicketPayinMethodValue
import be.evvaria.meridianbet.core.wrapper.ErrorResult
import be.evvaria.meridianbet.core.wrapper.Result
import be.evvaria.meridianbet.core.wrapper.SuccessState

import com.google.android.gms.internal.measurement.f1_2

class TicketStatusUseCase(val ticketRepository: TicketRepository) : f1_2() {
    suspend fun removeTemporaryTicket(code: String) {
        val temporaryTicket = ticketRepository.getTicketById(code)
        // Unknown or non-temporary codes are ignored.
        if (temporaryTicket?.isTemporary != true) return
        // Items are deleted before the ticket row itself.
        ticketRepository.local.ticketDao.deleteTicketItems(listOf(code))
        ticketRepository.local.ticketDao.deleteTickets(listOf(code))
    }

    suspend fun isAuthorizationChangeRequired(): Boolean {
        // False when there is no current ticket.
        return ticketRepository.getCurrentTicket()?.subStatus == "AUTHORIZATION_CHANGE_REQUIRED"
    }

    /**
     * Sets the stake of the current ticket on the server's slip, and stores the slip it answers,
     * whose payout the server worked out for that stake. With no current ticket nothing is sent.
     */
    suspend fun updatePayinMethod(value: UpdateTicketPayinMethodValue): Result<Double> {
        ticketRepository.getCurrentTicket() ?: return SuccessState(value.payin)
        val result = ticketRepository.remote.updateTicketPayin(value)
        if (result is ErrorResult) return ErrorResult(result.error)
        (result as SuccessState<TicketModel?>).data?.let { ticketRepository.saveTicket(it) }
        return SuccessState(value.payin)
    }
}
