package be.evvaria.meridianbet.core.room.model

/**
 * A country a user may register from, with its ISO3 code and phone country codes.
 */
data class AllowedCountriesModel(
    val iso3: String,
    val name: String,
    val countryCodes: List<String>
)
