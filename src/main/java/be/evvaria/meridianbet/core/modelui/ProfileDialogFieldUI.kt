package be.evvaria.meridianbet.core.modelui

/**
 * An entry of the profile dialog: the menu item it opens and the string resource of its label.
 */
data class ProfileDialogFieldUI(
    val id: Int,
    val title: Int
)
