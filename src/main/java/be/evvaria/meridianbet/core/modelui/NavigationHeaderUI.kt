package be.evvaria.meridianbet.core.modelui

/**
 * A category header of the side menu; tapping it folds the category's items.
 */
data class NavigationHeaderUI(
    override val uuid: String,
    val categoryTitle: String
) : NavigationUI()
