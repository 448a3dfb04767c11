package be.evvaria.meridianbet.core.modelui

/**
 * The outcome of paying a retail ticket out to the online account.
 */
data class PayoutRetailTicketUI(
    val payout: Double?,
    val currency: String?
)
