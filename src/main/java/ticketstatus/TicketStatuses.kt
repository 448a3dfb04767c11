package ticketstatus

/**
 * The status codes of a ticket's games, grouped the way the game rows colour them: still open or
 * void (neutral), lost and won.
 */
object TicketStatuses {
    val neutralStatuses: Set<String> = setOf("ACTIVE", "CANCELLED", "REFUNDED")
    val lostStatuses: Set<String> = setOf("LOST")
    val wonStatuses: Set<String> = setOf("WON")
}
