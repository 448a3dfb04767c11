package paymentmodel

/**
 * A withdrawal the server accepted: its id and state, the amount asked for, the account it was
 * taken from and the payment method used.
 */
data class PaymentWithdrawResult(
    val paymentId: String,
    val paymentState: String?,
    val amount: Double,
    val accountId: String,
    val paymentMethod: Any?
)
