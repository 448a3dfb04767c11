package jalvedor

import app.ticket.TicketStatusUseCase

/**
 * Whether games may be added to the current ticket: not while it waits for an authorization
 * change.
 */
class VirtualTicketCheckUseCase(val ticketStatusUseCase: TicketStatusUseCase) {
    suspend fun isTicketBlocked(): Boolean = ticketStatusUseCase.isAuthorizationChangeRequired()
}
