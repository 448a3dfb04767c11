package be.evvaria.meridianbet.core.api.dto.request

/**
 * Adds a selection to the current ticket; recommendationType tells where the pick was suggested,
 * if anywhere.
 */
data class AddSelectionRequest(
    val selectionId: String,
    val recommendationType: String?
)
