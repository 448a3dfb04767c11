package be.evvaria.meridianbet.core.modelui

/**
 * A section of a casino page, with its title and [type]; sections of type [RECOMMENDER_UNSEEN]
 * hold recommended games the player has not played yet.
 */
data class CasinoSectionsUI(
    val sectionId: Int,
    val title: String,
    val type: String
) {
    companion object {
        const val RECOMMENDER_UNSEEN = "RECOMMENDER_UNSEEN"
    }
}
