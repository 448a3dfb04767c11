package be.evvaria.meridianbet.core.api.dto.request

/**
 * Removes a saved Monri card, known by its pan token, from a payment method.
 */
data class DeleteMonriCardRequest(
    val panToken: String,
    val paymentProviderId: String,
    val paymentAccountId: String,
    val paymentMethodId: String
)
