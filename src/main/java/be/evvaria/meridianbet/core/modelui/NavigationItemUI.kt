package be.evvaria.meridianbet.core.modelui

/**
 * An entry of the side menu. [type] tells what it opens: "LEAGUE" a league (by [leagueId],
 * [regionId] and [sportId]), "LOCATION" the [externalUrl], "CASINO_GAME" the game [gameId], and
 * anything else the menu page [pageId]. The icon is an SVG from [imageSvg] when set, otherwise the
 * drawable [icon].
 */
data class NavigationItemUI(
    override val uuid: String,
    val itemId: String,
    val type: String,
    val caption: String,
    val isVisible: Boolean,
    val isNew: Boolean,
    val isPremium: Boolean,
    val leagueId: Long,
    val regionId: Long,
    val sportId: Long,
    val regionIconName: String?,
    val imageSvg: String,
    val icon: Int,
    val externalUrl: String?,
    val pageId: Int,
    val gameId: String?
) : NavigationUI()
