package be.evvaria.meridianbet.core.api.dto.request

/**
 * A donation of an amount, optionally anonymous.
 */
data class DonateRequest(
    val transactionDetails: String?,
    val amount: Double,
    val anonymous: Boolean
)
