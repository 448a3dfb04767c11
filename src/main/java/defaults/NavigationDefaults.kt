package defaults

import be.evvaria.meridianbet.core.room.model.AccountNavigationItemModel

/**
 * Built-in account menu items, used where no menu is loaded from the server.
 */
object NavigationDefaults {
    /** The casino flavors' account menu, in display order; internalUrl is the row id. */
    @JvmField
    val casinoItems: List<AccountNavigationItemModel> =
        listOf(1002, 1006, 37, 1008, 1012, 1013, 1014, 1017)
            .mapIndexed { index, id -> AccountNavigationItemModel(index, id.toString()) }
}
