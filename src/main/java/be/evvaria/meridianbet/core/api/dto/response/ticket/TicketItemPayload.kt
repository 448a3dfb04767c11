package be.evvaria.meridianbet.core.api.dto.response.ticket

/**
 * An item of a ticket as the server sends it: a single selection, a multi selection, a bet boost,
 * a custom bet, or a system of nested items, with the selections it uses and its win bounds.
 */
data class TicketItemPayload(
    val itemType: String?,
    val selectionIds: List<String>?,
    val minimumWins: Int?,
    val maximumWins: Int?,
    val payin: Double?,
    val items: List<TicketItemPayload>?
)
