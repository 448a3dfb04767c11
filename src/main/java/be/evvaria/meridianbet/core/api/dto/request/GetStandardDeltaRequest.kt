package be.evvaria.meridianbet.core.api.dto.request

/**
 * Asks for the standard events of a sport that changed in the last milliseconds.
 */
data class GetStandardDeltaRequest(
    val sportId: Long,
    val milliseconds: Long,
    val eventIds: List<Long>
)
