package be.evvaria.meridianbet.core.modelui

import be.evvaria.meridianbet.core.room.model.NavigationItemModel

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

/** The side menu's row of a stored navigation item; a placeholder row shows its title. */
fun NavigationItemModel.toUI(): NavigationItemUI = NavigationItemUI(
    itemId, itemId, type, title ?: caption, isVisible, flags.contains("NEW"), flags.contains("PREMIUM"),
    leagueId.toLong(), regionId.toLong(), sportId.toLong(), regionIconName, imageSvg, 0, externalUrl,
    pageId, gameId?.toString()
)

/**
 * The side menu's rows: each category with a title gets its header, then its items. The favourite
 * leagues' item is its category's header (its leagues and placeholder take its category title).
 */
fun List<NavigationItemModel>.toMenuRows(): List<NavigationUI> = groupBy { it.categoryId }.values.flatMap { items ->
    val title = items.first().categoryTitle
    (if (title.isEmpty()) emptyList() else listOf(NavigationHeaderUI(items.first().categoryId, title))) +
        items.filter { it.internalUrl != "FAVOURITE-LEAGUES" }.map { it.toUI() }
}
