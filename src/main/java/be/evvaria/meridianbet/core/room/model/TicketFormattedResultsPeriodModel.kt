package be.evvaria.meridianbet.core.room.model

/**
 * The points scored in one period of an event, as shown on a ticket item.
 */
data class TicketFormattedResultsPeriodModel(
    val points: List<String>?
)
