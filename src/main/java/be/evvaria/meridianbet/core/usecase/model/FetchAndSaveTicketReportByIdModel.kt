package be.evvaria.meridianbet.core.usecase.model

/**
 * Ticket to fetch and store. Scanned and temporary tickets are read locally only.
 */
data class FetchAndSaveTicketReportByIdModel(
    val ticketId: String,
    val isReport: Boolean = false,
    val isTemporary: Boolean = false,
    val isScanned: Boolean = false
)
