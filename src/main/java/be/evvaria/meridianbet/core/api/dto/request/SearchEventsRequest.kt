package be.evvaria.meridianbet.core.api.dto.request

/**
 * Searches the events of a sport by a term.
 */
data class SearchEventsRequest(
    val sportId: Long,
    val term: String
)
