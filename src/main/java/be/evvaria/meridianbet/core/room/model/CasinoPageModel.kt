package be.evvaria.meridianbet.core.room.model

import androidx.room.Entity

/**
 * A navigation entry of a casino page (casino_navigation), stored under the internalUrl of the
 * page it belongs to.
 */
@Entity(tableName = "casino_navigation", primaryKeys = ["casinoPageId", "internalUrl"])
data class CasinoPageModel(
    val casinoPageId: Int,
    val casinoNavigationItemType: String,
    val name: String,
    val url: String?,
    val casinoGameId: Int,
    val image: String?,
    val displayOrder: Int,
    val index: Int,
    val isSelected: Boolean,
    val internalUrl: String
)
