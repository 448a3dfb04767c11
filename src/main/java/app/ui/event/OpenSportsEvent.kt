package app.ui.event

import events.SearchItemEvent as NavigationEvent

/**
 * An event of a list was tapped, to open it: [eventId] is the event, [sportId] its sport (-1 when
 * the list does not know it) and [type] is 2 for a live event.
 */
data class OpenSportsEvent(val eventId: Long, val sportId: Long = -1L, val type: Int = 0) : NavigationEvent()
