package be.evvaria.meridianbet.core.modelui

/**
 * The drawn balls of a finished Lucky Six round; [eq] compares the whole result.
 */
data class LuckySixResultUI(
    val id: Long,
    val balls: List<Int>
) {
    fun eq(other: LuckySixResultUI): Boolean = this == other
}
