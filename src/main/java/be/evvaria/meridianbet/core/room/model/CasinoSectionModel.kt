package be.evvaria.meridianbet.core.room.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A section of a casino page (casino_sections). isCasinoSearchContent stays null when the server
 * leaves it out.
 */
@Entity(tableName = "casino_sections")
data class CasinoSectionModel(
    @PrimaryKey
    val sectionId: Int,
    val sectionName: String,
    val casinoPageSectionType: String,
    val casinoPageSectionLayoutType: String,
    val numberOfGames: Int,
    val displayOrder: Int,
    val pageId: Int,
    val isCasinoSearchContent: Boolean?
)
