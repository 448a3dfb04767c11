package app.ui.event

import events.SearchItemEvent as NavigationEvent

/**
 * An event the sport screens receive and do nothing with.
 */
object IgnoredEvent : NavigationEvent()
