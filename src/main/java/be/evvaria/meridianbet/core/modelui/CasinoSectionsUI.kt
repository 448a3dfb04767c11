package be.evvaria.meridianbet.core.modelui

/**
 * A section of casino page [pageId]: its name, its type ([casinoPageSectionType]: GAMES, ...) and
 * how its games are laid out; sections of type [RECOMMENDER_UNSEEN] hold recommended games the
 * player has not played yet.
 */
data class CasinoSectionsUI(
    val sectionId: Int,
    val sectionName: String,
    val casinoPageSectionLayoutType: String,
    val pageId: Int,
    val casinoPageSectionType: String
) {
    companion object {
        const val RECOMMENDER_UNSEEN = "RECOMMENDER_UNSEEN"
    }
}
