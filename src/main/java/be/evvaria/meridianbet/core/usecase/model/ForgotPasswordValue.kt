package be.evvaria.meridianbet.core.usecase.model

/**
 * Username (or e-mail) whose password is reset.
 */
data class ForgotPasswordValue(
    val username: String
)
