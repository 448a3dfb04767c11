package be.evvaria.meridianbet.core.modelui

/**
 * A casino category shown on the home screen, as stored: what it opens (a casino page or game)
 * and where it sits in the navigation.
 */
data class HomeCasinoCategoryUI(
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
    val parentType: Int
)
