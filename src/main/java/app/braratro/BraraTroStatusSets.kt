package app.braratro

/**
 * The status codes of a boosted (BraraTro) ticket row grouped by the colour its price gets: grey
 * while the row is in play, red when lost, green when won.
 */
object BraraTroStatusSets {

    val grey: Set<String> = setOf("ACTIVE")

    val red: Set<String> = setOf("LOST")

    val green: Set<String> = setOf("WON")

    /** A ticket row shows its payout in these statuses, its pay-in in all others. */
    val payoutStatuses: Set<String> = green

    val lostStatuses: Set<String> = red

    val pendingStatuses: Set<String> = grey

    /** The game type sent for each wallet type: 0 the standard wallet, 1 the bonus wallet. */
    val walletTypes: List<String> = listOf("STANDARD", "BONUS")
}
