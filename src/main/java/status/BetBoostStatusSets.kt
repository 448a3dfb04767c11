package status

/**
 * Ticket status codes grouped the way the ticket views colour them: still open (grey), won
 * (green) and lost (red). The codes are the server's ticket statuses.
 */
object BetBoostStatusSets {

    /** A ticket still in play. */
    val openStatuses: Set<String?> = setOf("ACTIVE")

    /** A ticket still in play, for the views that call it active. */
    val activeStatuses: Set<String?> = openStatuses

    val wonStatuses: Set<String?> = setOf("WON")

    val lostStatuses: Set<String?> = setOf("LOST")

    /** Notification types that have bonus conditions, shown behind the row's info icon. */
    val infoTypes: Set<String?> = setOf("BONUS", "DEPOSIT_BONUS", "REGISTRATION_BONUS")
}
