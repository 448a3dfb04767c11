package app.ticket

import app.data.flow.TicketRepository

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
}
