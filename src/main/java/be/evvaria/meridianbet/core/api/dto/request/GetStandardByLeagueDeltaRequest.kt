package be.evvaria.meridianbet.core.api.dto.request

/**
 * Asks for the events of a league that changed in the last milliseconds.
 */
data class GetStandardByLeagueDeltaRequest(
    val leagueId: Long,
    val sportId: Long,
    val milliseconds: Long,
    val eventIds: List<Long>
)
