package be.evvaria.meridianbet.core.modelui

/**
 * The state of a pending payment as the server reports it; "CREATE_TRANSFER_SUCCESS" and "FAILED"
 * are final.
 */
data class CheckPaymentResponseUI(
    val paymentId: String?,
    val paymentState: String?
)
