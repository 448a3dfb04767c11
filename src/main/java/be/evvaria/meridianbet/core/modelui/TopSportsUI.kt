package be.evvaria.meridianbet.core.modelui

/**
 * A sport of the home screen's top sports strip; [eq] compares the whole entry.
 */
data class TopSportsUI(
    val id: Long,
    val name: String
) {
    fun eq(other: TopSportsUI): Boolean = this == other
}
