package be.evvaria.meridianbet.core.usecase.model

/**
 * Filter of the ticket report: the query type and the ticket statuses it keeps.
 */
data class GetReportTicketsModel(
    val type: Int,
    val status: List<String>
)
