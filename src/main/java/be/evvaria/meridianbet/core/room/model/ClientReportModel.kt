package be.evvaria.meridianbet.core.room.model

/**
 * The user's ticket report as the server returns it.
 */
data class ClientReportModel(
    val tickets: List<TicketModel>
)
