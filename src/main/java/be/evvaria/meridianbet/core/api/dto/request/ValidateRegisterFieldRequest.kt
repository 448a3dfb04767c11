package be.evvaria.meridianbet.core.api.dto.request

/**
 * Checks that the value of a registration field, such as a username or e-mail, is not taken.
 */
data class ValidateRegisterFieldRequest(
    val type: String,
    val value: String
)
