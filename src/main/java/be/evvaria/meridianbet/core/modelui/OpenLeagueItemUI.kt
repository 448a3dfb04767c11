package be.evvaria.meridianbet.core.modelui

/**
 * A league to open, with its region and sport; [outright] opens its outright offer.
 */
data class OpenLeagueItemUI(
    val leagueId: Long,
    val regionId: Long,
    val sportId: Long,
    val outright: Boolean = false
)
