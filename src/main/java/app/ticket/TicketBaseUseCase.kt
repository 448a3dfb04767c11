package app.ticket

import repository.TicketDao

/**
 * Holds only the ticket repository.
 */
class TicketBaseUseCase(
    val ticketRepository: TicketDao,
    // All variants are set up the same way
    variant: Int
)
