package be.evvaria.meridianbet.core.api.dto.request

/**
 * Starts registration or sign-in through an external identity provider.
 */
data class RegisterExternallyRequest(
    val provider: String
)
