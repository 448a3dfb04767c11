package be.evvaria.meridianbet.core.room.model

/**
 * The current result of a ticket item's event: periods, cards and who scored first; stored as
 * JSON in the ticket item.
 */
data class TicketFormattedResultsModel(
    val firstPoint: String?,
    val periods: List<TicketFormattedResultsPeriodModel>,
    val currentPeriod: TicketFormattedResultsPeriodModel?,
    val finalPeriod: TicketFormattedResultsPeriodModel?,
    val redCards: List<Int>?,
    val yellowCards: List<Int>?
)
