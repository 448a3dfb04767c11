package be.evvaria.meridianbet.core.modelui

/**
 * A selection of a market found by the search.
 */
data class SearchBetItemSelectionUI(
    val selectionId: String,
    val name: String
)
