package be.evvaria.meridianbet.core.api.dto.request

/**
 * Sets the location where a withdrawal is paid out.
 */
data class PaymentWithdrawLocationRequest(
    val paymentId: String,
    val locationId: Int
)
