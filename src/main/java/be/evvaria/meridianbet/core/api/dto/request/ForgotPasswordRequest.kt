package be.evvaria.meridianbet.core.api.dto.request

/**
 * Starts the password reset for a username.
 */
data class ForgotPasswordRequest(
    val username: String
)
