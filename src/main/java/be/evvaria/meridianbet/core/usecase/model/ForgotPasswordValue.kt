package be.evvaria.meridianbet.core.usecase.model

/**
 * Username (or e-mail) whose password is reset; a missing one is sent empty.
 */
data class ForgotPasswordValue(
    private val email: String?
) {
    val username: String get() = email ?: ""
}
