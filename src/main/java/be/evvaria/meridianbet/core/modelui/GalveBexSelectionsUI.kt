package be.evvaria.meridianbet.core.modelui

/**
 * A runner of a virtual race with its odds.
 */
data class GalveBexSelectionsUI(
    val selectionId: String,
    val name: String,
    val price: String
)
