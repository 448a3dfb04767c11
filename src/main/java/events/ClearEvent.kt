package events

/**
 * The search text was cleared.
 */
object ClearEvent : SearchItemEvent()
