package be.evvaria.meridianbet.core.room.model

import androidx.room.Entity

/**
 * Links a casino section to one of its games (casino_sections_games); id is the game id.
 */
@Entity(tableName = "casino_sections_games", primaryKeys = ["sectionId", "id"])
data class CasinoSectionGamesCrossRef(
    val sectionId: Int,
    val id: Int
)
