package be.evvaria.meridianbet.core.usecase.model

/**
 * Phone number row to validate, with the ISO3 code of the country chosen in the same form.
 */
data class ValidatePhoneNumberValue(
    val value: String,
    val isRequired: Boolean,
    val iso3: String
)
