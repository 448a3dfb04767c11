package be.evvaria.meridianbet.core.api.dto.request

/**
 * Checks that the value of a registration field, such as a username or e-mail, is not taken.
 */
data class ValidateRegisterFieldRequest(
    val type: String,
    val value: String
) {
    /** The registration field id this request checks (its [type]). */
    val fieldId: String get() = type

    /** The value checked for the field (its [value]). */
    val fieldValue: String get() = value
}
