package be.evvaria.meridianbet.core.api.dto.request

/**
 * Asks for one event with its games; on the first fetch the stored game groups of the event are
 * dropped first.
 */
data class GetEventByIdRequest(
    val eventId: Long,
    val firstTimeFetch: Boolean = false
)
