package be.evvaria.meridianbet.core.api.dto.response.search

/**
 * A selection of a search result; inTicket flips when it is added to or removed from the ticket.
 */
data class Selection(
    val selectionId: String,
    var inTicket: Boolean
)
