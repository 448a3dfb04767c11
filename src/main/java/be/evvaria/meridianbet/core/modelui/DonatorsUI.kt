package be.evvaria.meridianbet.core.modelui

/**
 * A donor of a charity campaign, with the amount given.
 */
data class DonatorsUI(
    val id: Long,
    val name: String,
    val amount: Double
)
