package be.evvaria.meridianbet.core.usecase.model

/**
 * Selections to add to the ticket in one request.
 */
data class AddSelectionsValue(
    val selections: List<AddSelectionValue>
) {
    // The form AddSelectionsBlock builds it in: an untyped list of the selections.
    constructor(selections: ArrayList<Any?>) : this(selections.filterIsInstance<AddSelectionValue>())
}
