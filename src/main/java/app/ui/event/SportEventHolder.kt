package app.ui.event

import events.SearchItemEvent as NavigationEvent

/**
 * A league of the outright list was tapped: [item] is its id and [value] its name.
 */
data class SportEventHolder(val item: Long, val value: String) : NavigationEvent()
