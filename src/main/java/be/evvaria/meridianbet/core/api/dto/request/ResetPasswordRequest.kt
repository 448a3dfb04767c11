package be.evvaria.meridianbet.core.api.dto.request

/**
 * Sets a new password with the code that the password-reset request sent to the account.
 */
data class ResetPasswordRequest(
    val code: String,
    val accountId: Int,
    val newPassword: String,
    val repeatedPassword: String
)
