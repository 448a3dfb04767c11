package be.evvaria.meridianbet.core.api.dto.request

/**
 * Identifies a saved card by its payment provider, account and method.
 */
data class DeleteAllSecureCardRequest(
    val paymentProviderId: String,
    val paymentAccountId: String,
    val paymentMethodId: String
)
