package events

/**
 * The search results were closed.
 */
object DismissEvent : SearchItemEvent()
