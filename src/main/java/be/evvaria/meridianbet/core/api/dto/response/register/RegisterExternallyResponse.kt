package be.evvaria.meridianbet.core.api.dto.response.register

/**
 * The answer to an external registration or sign-in, with the provider page to open.
 */
data class RegisterExternallyResponse(
    val payload: Payload?
) {
    /**
     * The provider page the user continues on.
     */
    data class Payload(
        val externalProviderURL: String?
    )
}
