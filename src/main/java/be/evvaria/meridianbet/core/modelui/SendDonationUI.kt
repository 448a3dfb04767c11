package be.evvaria.meridianbet.core.modelui

/**
 * The outcome of a donation: the server's thank-you message and the amount given.
 */
data class SendDonationUI(
    val message: String,
    val amount: Double
)
