package be.evvaria.meridianbet.core.usecase.model

/**
 * League to look up, with its region and sport for the display name.
 */
data class GetLeagueValue(
    val leagueId: Long,
    val regionId: Long,
    val sportId: Long
)
