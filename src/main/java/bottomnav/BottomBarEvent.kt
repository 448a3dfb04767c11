package bottomnav

/**
 * A choice in the expanded bottom bar, where the player picks what a long-pressed bottom bar slot
 * shows: a menu item or a casino game.
 */
sealed class BottomBarEvent

/** [itemId] is the chosen entry, [menuItemId] the menu item it opens. */
data class BottomItemClicked(val itemId: String, val menuItemId: Int) : BottomBarEvent()

/** [itemId] is the chosen entry, [menuItemId] its menu item and [gameId] the game it launches. */
data class BottomCasinoGameClicked(val itemId: String, val menuItemId: Int, val gameId: Int) : BottomBarEvent()
