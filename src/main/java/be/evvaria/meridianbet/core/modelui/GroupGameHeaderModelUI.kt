package be.evvaria.meridianbet.core.modelui

/**
 * A game group tab as its list shows it, told apart by [groupName]; [eq] compares the whole tab.
 */
data class GroupGameHeaderModelUI(
    val groupName: String,
    val isSelected: Boolean
) {
    fun eq(other: GroupGameHeaderModelUI): Boolean = this == other
}
