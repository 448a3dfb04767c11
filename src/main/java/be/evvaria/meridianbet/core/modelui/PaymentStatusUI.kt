package be.evvaria.meridianbet.core.modelui

/**
 * The message shown when a payment ends, whether it failed, and the payment's type.
 */
data class PaymentStatusUI(
    val message: String,
    val isError: Boolean,
    val paymentType: String?
)
