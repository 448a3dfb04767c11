package be.evvaria.meridianbet.core.modelui

/**
 * A casino game shown on the home screen, with where it is launched from.
 */
data class HomeCasinoGameUI(
    val gameId: Int,
    val casinoProviderId: Int,
    val sectionId: Int,
    val pageId: Int,
    val name: String,
    val image: String
)
