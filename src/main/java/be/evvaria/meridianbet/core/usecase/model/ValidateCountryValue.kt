package be.evvaria.meridianbet.core.usecase.model

/**
 * ISO3 code of the chosen country, checked against the allowed countries.
 */
data class ValidateCountryValue(
    val iso3: String
)
