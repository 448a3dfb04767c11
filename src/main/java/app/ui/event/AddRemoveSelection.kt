package app.ui.event

/**
 * Navigation event naming the selection only by its string id.
 */
data class AddRemoveSelection(val selectionId: String) : NavigationEvent()
