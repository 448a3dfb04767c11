package be.evvaria.meridianbet.core.api.dto.request

/**
 * Adds a league to, or removes it from, the user's favourite leagues.
 */
data class FavoriteLeagueRequest(
    val leagueId: Long,
    val sportId: Long
)
