package be.evvaria.meridianbet.core.room.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A casino category shown on the home screen (home_casino_category), ordered by displayOrder.
 * parentType is set locally from the page the category belongs to.
 */
@Entity(tableName = "home_casino_category")
data class HomeCasinoCategoryModel(
    @PrimaryKey
    val id: String,
    val casinoNavigationItemType: String,
    val name: String,
    val url: String,
    val image: String,
    val slugUrl: String,
    val casinoPageId: Int,
    val casinoGameId: Int,
    val displayOrder: Int,
    val parentCasinoPageId: Int,
    var parentType: Int
)
