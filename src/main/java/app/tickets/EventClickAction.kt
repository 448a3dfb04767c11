package app.tickets

/**
 * A tap on an active bet slip row: opens the event with id [event].
 */
data class EventClickAction(val event: String) : TicketItemEvent() {
    /** Another name callers give [event]. */
    val nodeId: String get() = event
}
