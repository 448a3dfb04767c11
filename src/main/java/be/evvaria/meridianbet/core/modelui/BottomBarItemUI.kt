package be.evvaria.meridianbet.core.modelui

/**
 * An item of the bottom bar. [type] tells what it opens ("LOCATION", "CASINO_PAGE" or
 * "CASINO_GAME" with [casinoGameId]); [internalUrl] names the section it stands for. The icon is
 * [localIcon] when the app has one, otherwise the SVG [svgImage], otherwise [icon].
 */
data class BottomBarItemUI(
    val id: Int,
    val type: String,
    val displayName: String,
    val icon: Int,
    val svgImage: String,
    val localIcon: Int?,
    val internalUrl: String?,
    val casinoGameId: Int?,
    val isSelected: Boolean,
    val isUnselected: Boolean,
    val isCasino: Boolean,
    val isCasinoSearch: Boolean
) {
    fun localCasinoBottomBarIcon(): Int? = localIcon
}
