package app.ui.event

import events.SearchItemEvent as NavigationEvent

/**
 * Navigation event naming the selection only by its string id.
 */
data class AddRemoveSelection(val selectionId: String) : NavigationEvent() {
    /** The same id, under the name the search screen reads it by. */
    val selection: String get() = selectionId
}
