package app.ui.event

import events.SearchItemEvent as NavigationEvent

/**
 * The header of a group of events was tapped; [sportId] is the id the header stands for.
 */
data class EventHeaderClicked(val sportId: Long) : NavigationEvent()
