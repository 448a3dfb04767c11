package app.sport.events

import activity.BaseFragment2
import activity.NavigationController

/**
 * Opens an event's page from a page of the sport lists.
 */
class EventPageOpener(private val navigator: NavigationController) {

    /** The event's page, on top of the shown one. */
    fun open(eventId: Long) {
        navigator.openEvent(eventId)
    }

    /**
     * The page of event [eventId]: a live event's page when [isLive]; with [keepStack] back
     * returns here. [sportId] is the sport of the list it was opened from.
     */
    fun openEvent(eventId: Long, isLive: Boolean, sportId: Long, keepStack: Boolean) {
        if (isLive) navigator.openLiveEvent(eventId) else navigator.openEvent(eventId, keepStack)
    }
}

/** Opens event pages from this page. */
val BaseFragment2.fragmentManagerHolder: EventPageOpener
    get() = EventPageOpener(navigator())
