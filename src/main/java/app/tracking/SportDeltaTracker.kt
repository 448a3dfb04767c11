package app.tracking

/**
 * When the sport events screen was last visited, in clock milliseconds; -1 when no visit is
 * recorded.
 */
object SportDeltaTracker {

    @JvmStatic
    var lastVisitTime: Long = -1L
}
