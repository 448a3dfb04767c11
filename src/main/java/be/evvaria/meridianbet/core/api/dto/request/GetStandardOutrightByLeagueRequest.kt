package be.evvaria.meridianbet.core.api.dto.request

/**
 * Asks for the outright events of a league.
 */
data class GetStandardOutrightByLeagueRequest(
    val sportId: Long,
    val regionId: Long,
    val leagueId: Long
)
