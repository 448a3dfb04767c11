package events

/**
 * The list returns to its first state.
 */
object ResetEvent : SearchItemEvent()
