package be.evvaria.meridianbet.core.api.dto.request

/**
 * Adds a virtual game bet to the ticket: the picked values on one game of one round, with its
 * stake multiplier.
 */
data class AddVirtualGameOnTicketRequest(
    val selectedValues: List<String>,
    val eventId: Long,
    val partEventId: Long,
    val multiplier: Int
)
