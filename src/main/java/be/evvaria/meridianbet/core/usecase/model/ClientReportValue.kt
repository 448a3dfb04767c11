package be.evvaria.meridianbet.core.usecase.model

/**
 * Ticket report filter: balance type, time range and ticket status; shouldSave keeps the result.
 */
data class ClientReportValue(
    val balanceType: String?,
    val startTime: Long,
    val endTime: Long,
    val ticketStatus: String?,
    val shouldSave: Boolean
)
