package tracker

/** Whether each event's match tracker is available: event id to flag (1 available, 0 not). */
object MatchTrackerStore {
    @JvmField
    val matchTrackerAvailableCASUAL: HashMap<Long, Int> = HashMap()
}
