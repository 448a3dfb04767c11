package events

/**
 * The search was started.
 */
object SearchEvent : SearchItemEvent()
