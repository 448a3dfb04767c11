package app.ui.event

import events.SearchItemEvent as NavigationEvent

/**
 * A row of the region or outright list was unfolded; [selectionId] is the id of the row.
 */
data class AddSelection(val selectionId: Long) : NavigationEvent()
