package be.evvaria.meridianbet.core.api.dto.response.ticket

/**
 * A ticket as the server sends it; its items are built into ticket item rows.
 */
data class TicketPayload(
    val id: String,
    val ticketType: String?
)
