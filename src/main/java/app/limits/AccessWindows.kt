package app.limits

/**
 * The access-time limits a player can choose, by name, from a quarter of an hour to six hours,
 * and unlimited access.
 */
object AccessWindows {

    @JvmField
    val exclusionTypes: List<String> = listOf(
        "FIFTEEN_MINUTES",
        "THIRTY_MINUTES",
        "FORTY_FIVE_MINUTES",
        "ONE_HOUR",
        "TWO_HOURS",
        "THREE_HOURS",
        "FOUR_HOURS",
        "FIVE_HOURS",
        "SIX_HOURS",
        "UNLIMITED_ACCESS"
    )

    /** The same names, as the access-limit timer reads them. */
    @JvmField
    val windows: List<String> = exclusionTypes
}
