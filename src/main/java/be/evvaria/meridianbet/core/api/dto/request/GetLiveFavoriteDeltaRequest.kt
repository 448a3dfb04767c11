package be.evvaria.meridianbet.core.api.dto.request

/**
 * Asks for the favourite live events that changed in the last milliseconds.
 */
data class GetLiveFavoriteDeltaRequest(
    val eventIds: List<Long>,
    val milliseconds: Long
)
