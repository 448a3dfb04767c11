package be.evvaria.meridianbet.core.modelui

/**
 * A country the Paysafe card form accepts, by ISO 3166-1 alpha-2 code and display name.
 */
data class PaysafeAllowedCountriesUI(
    val iso2CountryCode: String,
    val countryName: String
)
