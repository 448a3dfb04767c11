package app.odds

/**
 * A selection of a [SelectionAdapter] list was tapped; [selectionId] is its id.
 */
data class SelectionClicked(val selectionId: String)
