package status

/**
 * Ticket sub-statuses grouped the way the ticket views use them; the codes are the server's
 * ticket sub-statuses.
 */
object SubStatusGroups {

    /** A ticket that was cashed out, for which the views show the cash out label. */
    val cashOutSubStatuses: Set<String?> = setOf("CASH_OUT")
}
