package be.evvaria.meridianbet.core.api.dto.response

/**
 * The answer to a withdrawal or to a change of its payout location.
 */
class PaymentWithdrawResponse(
    val paymentId: String?,
    val paymentState: String?
)
