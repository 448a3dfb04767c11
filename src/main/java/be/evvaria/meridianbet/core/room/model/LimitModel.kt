package be.evvaria.meridianbet.core.room.model

/**
 * A transaction limit of the user as the server returns it: its type ("DEPOSIT", "BET", "LOSS"),
 * period ("DAILY", ...), [value], and what the period has [used] of it so far.
 */
class LimitModel(
    val limitType: String? = null,
    val timePeriod: String? = null,
    val value: Double? = null,
    val used: Double? = null,
)
