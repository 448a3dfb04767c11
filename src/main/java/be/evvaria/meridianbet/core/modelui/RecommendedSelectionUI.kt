package be.evvaria.meridianbet.core.modelui

/**
 * A selection recommended to the player, with its event and price.
 */
data class RecommendedSelectionUI(
    val selectionId: String,
    val eventName: String,
    val name: String,
    val price: String
)
