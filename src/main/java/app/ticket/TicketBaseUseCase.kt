package app.ticket

import base.AccessSettings
import repository.TicketDao

/**
 * Holds only the ticket repository. Setup comes from AccessSettings.
 */
class TicketBaseUseCase(
    val ticketRepository: TicketDao,
    // All variants are set up the same way
    variant: Int
) : AccessSettings()
