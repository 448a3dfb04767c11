package be.evvaria.meridianbet.core.modelui

/**
 * A row of the side menu: a category header or an item. Rows are told apart by [uuid]; [eq]
 * compares their whole content.
 */
sealed class NavigationUI {
    abstract val uuid: String

    fun eq(other: NavigationUI): Boolean = this == other
}
