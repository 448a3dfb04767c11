package app.data.flow

/**
 * A payment_methods row: whether the method with this id is offered for deposits and for
 * withdrawals, and its place in the lists (positionIndex, ascending).
 */
data class PaymentMethod(
    val id: String,
    val deposit: Boolean?,
    val withdrawal: Boolean?,
    val positionIndex: Int?
)
