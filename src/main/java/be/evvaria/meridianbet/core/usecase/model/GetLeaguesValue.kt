package be.evvaria.meridianbet.core.usecase.model

/**
 * Ids of the leagues to read.
 */
data class GetLeaguesValue(
    val leagueIds: List<Long>
)
