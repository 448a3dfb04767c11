package be.evvaria.meridianbet.core.usecase.model

/**
 * League, with its sport and region, whose standard outrights are fetched.
 */
data class GetStandardOutrightByLeagueValue(
    val sportId: Long,
    val leagueId: Long,
    val regionId: Long
)
