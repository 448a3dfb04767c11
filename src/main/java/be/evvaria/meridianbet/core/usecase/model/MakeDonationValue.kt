package be.evvaria.meridianbet.core.usecase.model

/**
 * Donation to make: amount, whether it is anonymous, and the text sent with it.
 */
data class MakeDonationValue(
    val amount: Double,
    val isAnonymous: Boolean,
    val transactionDetails: String
)
