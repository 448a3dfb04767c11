package app.tracking

/**
 * When the last ticket was sent for placement, in epoch milliseconds; 0 before the first.
 */
object TicketSubmitTracker {
    @JvmField
    var lastSubmitTime: Long = 0L
}
