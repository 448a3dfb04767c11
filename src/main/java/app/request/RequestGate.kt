package app.request

/**
 * When the report tickets were last refreshed (epoch millis); 0 before the first refresh. The
 * ticket view model drops report loads that come within 500 ms of it.
 */
object RequestGate {
    @JvmStatic
    var lastRefreshTime: Long = 0L

    /** Set while a ticket is being submitted (SubmitTicketTask). */
    @JvmStatic
    var busy: Boolean = false
}
