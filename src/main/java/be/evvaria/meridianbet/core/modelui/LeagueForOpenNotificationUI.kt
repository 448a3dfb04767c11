package be.evvaria.meridianbet.core.modelui

/**
 * The league a notification points to; the ids are 0 when the league is not stored.
 */
data class LeagueForOpenNotificationUI(
    val leagueId: Long,
    val sportId: Long,
    val regionId: Long
)
