package be.evvaria.meridianbet.core.api.dto.response.payment

import java.util.Date

/**
 * The answer to a Monri payment confirmation: either a redirect the user must follow (for 3-D
 * Secure) with the order, or the result of the transaction. Amounts are in minor units.
 */
data class MonriConfirmResponse(
    val action_required: ActionRequired?,
    val order: Order?,
    val payment_result: PaymentResult?
) {
    /**
     * Where the user must be sent to finish the payment.
     */
    data class ActionRequired(
        val redirect_to: String?
    )

    /**
     * The order being paid.
     */
    data class Order(
        val order_number: String?,
        val amount: Double?,
        val currency: String?
    )

    /**
     * The outcome of the payment.
     */
    data class PaymentResult(
        val transaction_response: TransactionResponse?
    )

    /**
     * The transaction as the card processor answered it.
     */
    data class TransactionResponse(
        val order_number: String?,
        val amount: Double?,
        val currency: String?,
        val response_code: String?,
        val date: Date?
    )
}
