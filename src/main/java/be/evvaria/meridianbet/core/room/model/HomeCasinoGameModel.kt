package be.evvaria.meridianbet.core.room.model

import androidx.room.Entity

/**
 * A casino game of a home screen section, read together with its section's id, name and order.
 */
@Entity(tableName = "home_casino_games", primaryKeys = ["sectionId", "gameId"])
data class HomeCasinoGameModel(
    val sectionId: Int,
    val sectionDisplayOrder: Int,
    val sectionName: String,
    val gameId: Int,
    val name: String,
    val images: List<String>,
    val favourite: Boolean,
    val casinoProviderName: String,
    val casinoProviderId: Int,
    val minBet: Double,
    val maxBet: Double,
    val lines: Int,
    val funMode: Boolean,
    val displayOrder: Int,
    val rtp: Double,
    val isIncludedInPromotion: Boolean,
    val pageId: Int
)
