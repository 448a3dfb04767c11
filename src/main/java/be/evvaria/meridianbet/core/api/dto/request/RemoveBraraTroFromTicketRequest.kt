package be.evvaria.meridianbet.core.api.dto.request

/**
 * Removes a bet boost from the ticket.
 */
data class RemoveBraraTroFromTicketRequest(
    val slipId: Int
)
