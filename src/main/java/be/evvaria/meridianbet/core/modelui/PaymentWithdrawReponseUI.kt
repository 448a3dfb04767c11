package be.evvaria.meridianbet.core.modelui

/**
 * The answer to a withdrawal request: the payment's id and state.
 */
data class PaymentWithdrawReponseUI(
    val paymentId: String?,
    val paymentState: String?
)
