package events

/**
 * The list was closed.
 */
object CloseEvent : SearchItemEvent()
