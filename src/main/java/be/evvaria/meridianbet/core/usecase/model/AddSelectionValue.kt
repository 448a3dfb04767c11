package be.evvaria.meridianbet.core.usecase.model

/**
 * Selection to add to the ticket, with the recommendation it came from, if any.
 */
data class AddSelectionValue(
    val selectionId: String,
    val recommendationType: String? = null
)
