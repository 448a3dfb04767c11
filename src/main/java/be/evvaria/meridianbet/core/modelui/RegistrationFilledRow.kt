package be.evvaria.meridianbet.core.modelui

/**
 * The value a registration field holds when the form is read: the field id, whether it is
 * required or must be unique, the form step it is on, and its value (text, a flag or a request
 * object). The CITY row is told by [isPeruCountrySelected] whether Peru was chosen as country.
 */
data class RegistrationFilledRow(
    val id: String,
    val isRequired: Boolean,
    val step: Int,
    val value: Any?,
    val unique: Boolean,
    var isPeruCountrySelected: Boolean = false
)
