package be.evvaria.meridianbet.core.room.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An item of the casino bottom navigation (casino_bottom_navigation_item): what it shows and the
 * sport, league, page or game it opens.
 */
@Entity(tableName = "casino_bottom_navigation_item")
data class CasinoBottomNavigationItemModel(
    @PrimaryKey
    val itemId: String,
    val caption: String,
    val imageSvg: String,
    val imagePdf: String,
    val isTab: Boolean,
    val type: String,
    val sportId: Int,
    val regionId: Int,
    val regionIconName: String,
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
    val flags: List<String>
)
