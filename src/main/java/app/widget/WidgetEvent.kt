package app.widget

/** What the event screen's semaphore strip reports to the screen. */
sealed class WidgetEvent {
    /** The arena container was shown ([visible]) or hidden. */
    data class Visible(val visible: Boolean) : WidgetEvent()

    /** Asks to open the event [eventId]. */
    data class Open(val eventId: Long) : WidgetEvent()

    /** Asks to show the page at [url]. */
    data class Html(val url: String) : WidgetEvent()
}
