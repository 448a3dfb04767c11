package be.evvaria.meridianbet.core.usecase.model

/**
 * Saved AllSecure card to delete: the reference sent outside the request body, and the provider,
 * account and method ids of the card.
 */
data class DeleteAllSecureCardValue(
    val referenceId: String,
    val paymentProviderId: String,
    val paymentAccountId: String,
    val paymentMethodId: String
)
