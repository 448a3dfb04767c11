package app.constants

/**
 * Statuses of the player's bonuses (the stored notifications that carry a bonus) that the bonuses
 * page lists: an offer still open (NEW, SEEN) and one the player accepted.
 */
object BonusStatusConstants {

    val visibleStatuses: List<String> = listOf("NEW", "SEEN", "ACCEPTED")
}
