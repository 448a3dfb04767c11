package events

/**
 * A subscriber to published events; each [Event] is handed to [dispatch].
 */
fun interface EventSource {
    fun dispatch(event: Event<*>)
}
