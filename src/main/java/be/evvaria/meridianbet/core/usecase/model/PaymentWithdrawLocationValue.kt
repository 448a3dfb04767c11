package be.evvaria.meridianbet.core.usecase.model

/**
 * Location searched for withdrawal points, and the kind of point.
 */
data class PaymentWithdrawLocationValue(
    val location: String,
    val type: Int
)
