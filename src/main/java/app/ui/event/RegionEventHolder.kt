package app.ui.event

import events.SearchItemEvent as NavigationEvent

/**
 * A league of the region list was tapped: [item] is its id and [value] its name.
 */
data class RegionEventHolder(val item: Long, val value: String) : NavigationEvent()
