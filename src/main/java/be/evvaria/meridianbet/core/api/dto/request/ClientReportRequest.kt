package be.evvaria.meridianbet.core.api.dto.request

/**
 * Asks for the user's tickets of one balance type and status played between two times.
 */
data class ClientReportRequest(
    val balanceType: String?,
    val startTime: Long,
    val endTime: Long,
    val ticketStatus: String?
)
