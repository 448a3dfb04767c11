package be.evvaria.meridianbet.core.api.dto.request

/**
 * Confirms a Monri payment: the payment method data, the cardholder and where to return after a
 * 3-D Secure step.
 */
data class MonriConfirmRequest(
    val paymentMethod: Map<String, Any?>,
    val transaction: Transaction,
    val redirectUrl: String?
)
