package be.evvaria.meridianbet.core.api.dto.request

/**
 * Adds the bet boost segments to the current ticket.
 */
data class AddBraraTroToTicketRequest(
    val segments: List<Any>
)
