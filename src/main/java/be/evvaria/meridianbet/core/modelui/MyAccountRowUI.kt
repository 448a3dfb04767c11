package be.evvaria.meridianbet.core.modelui

/**
 * An entry of the account menu, by the id of the menu item it opens.
 */
data class MyAccountRowUI(
    val id: Int
)
