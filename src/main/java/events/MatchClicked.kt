package events

/**
 * A match of a sport's list was tapped, to open it.
 */
data class MatchClicked(val eventId: Long, val isLive: Boolean) : SearchItemEvent()
