package be.evvaria.meridianbet.core.usecase.model

/**
 * Selections to add to the ticket in one request.
 */
data class AddSelectionsValue(
    val selections: List<AddSelectionValue>
)
