package be.evvaria.meridianbet.common.enumumeration

/**
 * A tap on a bottom bar or menu entry. [MenuItemNonSelectableClick] navigates without changing the
 * selected bottom item; [MenuItemLongClicked] opens the expanded bar to replace the item at
 * [MenuItemLongClicked.index].
 */
sealed class MenuEvent {
    data class MenuItemClicked(val itemId: Int) : MenuEvent()

    data class MenuItemNonSelectableClick(val itemId: Int) : MenuEvent()

    data class MenuItemCasinoGameClick(
        val itemId: Int,
        val gameId: Int,
        val alternativeLaunchType: String?
    ) : MenuEvent()

    data class MenuItemLongClicked(val itemId: Int, val index: Int) : MenuEvent()
}
