package be.evvaria.meridianbet.core.usecase.model

/**
 * Amount to check against the limits of a payment method, for a deposit or a withdrawal.
 */
data class ValidatePaymentAmountValue(
    val paymentCode: String,
    val amount: Double,
    val isDeposit: Boolean
)
