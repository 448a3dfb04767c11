package be.evvaria.meridianbet.core.usecase.model

/**
 * Password reset: the code the reset request sent, the account it is for, and the new password
 * twice.
 */
data class ResetPasswordValue(
    val code: String,
    val accountId: Int,
    val newPassword: String,
    val repeatedPassword: String
)
