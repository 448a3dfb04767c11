package be.evvaria.meridianbet.core.modelui

/**
 * A page of the casino lobby (a tab of sections), told apart by [casinoPageId]; [count] is the
 * number of games it lists.
 */
data class CasinoPageUI(
    val url: String,
    val title: String,
    val icon: String,
    val count: Int,
    val casinoPageId: Int,
    val internalUrl: String,
    val type: Int,
    val isSelected: Boolean,
    val svgImage: String
) {
    /** A page that only holds the place of the pages while they load (id -999999999). */
    val isPagePlaceholderPage: Boolean get() = casinoPageId == -999999999
}
