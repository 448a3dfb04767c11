package be.evvaria.meridianbet.core.usecase.model

/**
 * Login credentials. Username is a var: sign-in normalizes a phone-number username in place. With
 * [isLoginWithOtp] the password is the one-time code the token server sent.
 */
data class SignInValue(
    var username: String,
    val password: String,
    val isLoginWithOtp: Boolean = false
)
