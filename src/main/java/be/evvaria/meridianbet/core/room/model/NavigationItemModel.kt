package be.evvaria.meridianbet.core.room.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An item of the side menu (navigation_item): what it shows, its category, and the sport, league,
 * page or game it opens. The favourite leagues entry carries how many leagues the user follows,
 * and its placeholder row a title.
 */
@Entity(tableName = "navigation_item")
data class NavigationItemModel(
    @PrimaryKey
    val itemId: String,
    val caption: String,
    val imageSvg: String,
    val imagePdf: String,
    val isTab: Boolean,
    val type: String,
    val sportId: Int,
    val regionId: Int,
    var regionIconName: String,
    val leagueId: Int,
    val categoryId: String,
    val categoryOrder: Int,
    val categoryTitle: String,
    val categoryDisplay: String,
    val itemOrder: Int,
    val isVisible: Boolean,
    val internalUrl: String?,
    val externalUrl: String?,
    val pageId: Int,
    val gameId: Int?,
    val casinoPageId: Int?,
    val index: Int,
    val isSelected: Boolean,
    val isPreselected: Boolean,
    val flags: List<String>,
    var countFavoriteLeagues: Int,
    val title: String? = null
)
