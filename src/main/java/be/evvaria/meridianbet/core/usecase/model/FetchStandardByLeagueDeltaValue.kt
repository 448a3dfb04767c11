package be.evvaria.meridianbet.core.usecase.model

/**
 * League, with its sport, whose changed events are fetched.
 */
data class FetchStandardByLeagueDeltaValue(
    val leagueId: Long,
    val sportId: Long
)
