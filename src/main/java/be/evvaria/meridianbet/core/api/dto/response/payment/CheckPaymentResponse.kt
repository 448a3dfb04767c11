package be.evvaria.meridianbet.core.api.dto.response.payment

/**
 * The state of one payment.
 */
class CheckPaymentResponse(
    val paymentId: String?,
    val paymentState: String?
)
