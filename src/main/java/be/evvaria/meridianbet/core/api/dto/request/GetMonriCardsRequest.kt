package be.evvaria.meridianbet.core.api.dto.request

/**
 * Asks for the saved Monri cards of a payment method.
 */
data class GetMonriCardsRequest(
    val paymentProviderId: String,
    val paymentAccountId: String,
    val paymentMethodId: String
)
