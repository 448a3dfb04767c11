package events

/**
 * Asks the registration screen to scroll to the position [y], where a field needs attention.
 */
data class ScrollTarget(val y: Int)
