package be.evvaria.meridianbet.core.modelui

/**
 * The amount paid out by a cash-out, with its currency.
 */
data class PayoutDetailsUI(
    val payout: Double?,
    val currency: String?
)
