package be.evvaria.meridianbet.core.modelui

/**
 * A league row of an event list or of the search results, shown as "league - region"; [sportId]
 * and [favorite] (the player's favourite league) where the list knows them.
 */
data class LeagueItemUI(
    override val uuid: String,
    val leagueId: Long,
    val name: String,
    val regionName: String,
    val iconName: String?,
    val searchQueryHighlight: String?,
    val sportId: Long = -1L,
    val favorite: Boolean = false
) : EventUI() {
    fun displayName(): String = if (regionName.isEmpty()) name else "$name - $regionName"
}
