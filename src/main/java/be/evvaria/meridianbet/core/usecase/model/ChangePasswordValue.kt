package be.evvaria.meridianbet.core.usecase.model

/**
 * Password change: the old password and the new one twice.
 */
data class ChangePasswordValue(
    val oldPassword: String,
    val newPassword: String,
    val confirmPassword: String
)
