package be.evvaria.meridianbet.core.api.dto.response.casino

import be.evvaria.meridianbet.core.room.model.CasinoGameModel
import be.evvaria.meridianbet.core.room.model.CasinoSectionModel

/**
 * A casino section as the server sends it, with its first games when the section type carries
 * them (the search content sections do).
 */
data class Section(
    val sectionId: Int? = null,
    val sectionName: String? = null,
    val casinoPageSectionType: String? = null,
    val casinoPageSectionLayoutType: String? = null,
    val numberOfGames: Int? = null,
    val displayOrder: Int? = null,
    val pageId: Int? = null,
    val games: List<CasinoGameModel>? = null
)

/**
 * The sections as stored rows. A missing id or page becomes 0, a missing text "" and a missing
 * count or order 0. [nextPage] is the page their games continue from; the stored row keeps no
 * page, so it does not appear in the rows.
 */
fun List<Section>.mapToModel(nextPage: Int, isSearchContent: Boolean): List<CasinoSectionModel> = map {
    CasinoSectionModel(
        it.sectionId ?: 0,
        it.sectionName.orEmpty(),
        it.casinoPageSectionType.orEmpty(),
        it.casinoPageSectionLayoutType.orEmpty(),
        it.numberOfGames ?: 0,
        it.displayOrder ?: 0,
        it.pageId ?: 0,
        isSearchContent
    )
}

/** The games as rows to store; the answer's games already have the row's fields. */
fun List<CasinoGameModel>.mapToGamesModel(): List<CasinoGameModel> = toList()
