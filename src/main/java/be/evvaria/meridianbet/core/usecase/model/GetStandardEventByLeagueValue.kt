package be.evvaria.meridianbet.core.usecase.model

/**
 * Sport and league whose standard events are listed.
 */
data class GetStandardEventByLeagueValue(
    val sportId: Long,
    val leagueId: Long
)
