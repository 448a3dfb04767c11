package app.ui.event

import events.SearchItemEvent as NavigationEvent

/**
 * A link to a menu page was tapped; [page] is the id of the page.
 */
data class OpenPageEvent(val page: Int) : NavigationEvent()
