package be.evvaria.meridianbet.core.usecase.model

/**
 * Login credentials. Username is a var: sign-in normalizes a phone-number username in place.
 */
data class SignInValue(
    var username: String,
    val password: String
)
