package be.evvaria.meridianbet.core.modelui

/**
 * A virtual sports game offered in the virtual games list.
 */
data class VirtualGamesUI(
    val id: Long,
    val name: String
)
