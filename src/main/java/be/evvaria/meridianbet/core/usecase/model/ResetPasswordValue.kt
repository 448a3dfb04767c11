package be.evvaria.meridianbet.core.usecase.model

/**
 * Password reset: the login, the channel the reset code went to, and the new password twice.
 */
data class ResetPasswordValue(
    val login: String,
    val channel: Int,
    val newPassword: String,
    val repeatedPassword: String
)
