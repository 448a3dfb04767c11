package be.evvaria.meridianbet.core.usecase.model

/**
 * League to mark or unmark as a favorite.
 */
data class FavoriteLeagueValue(
    val leagueId: Long,
    val sportId: Long,
    val favorite: Boolean
)
