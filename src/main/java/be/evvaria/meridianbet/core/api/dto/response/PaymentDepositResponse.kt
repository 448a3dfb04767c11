package be.evvaria.meridianbet.core.api.dto.response

/**
 * The answer to a deposit.
 */
class PaymentDepositResponse(
    val paymentId: String? = null,
    /** The payment's state: PENDING until the provider's page has taken it. */
    val paymentState: String? = null,
    /** The provider's page that takes the payment. */
    val redirectUrl: String? = null,
    /** A card payment's amount, and its secret and the merchant's token for the card gateway. */
    val amount: Double? = null,
    val clientSecret: String? = null,
    val authenticityToken: String? = null
)
