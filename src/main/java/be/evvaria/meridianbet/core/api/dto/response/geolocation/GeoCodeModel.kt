package be.evvaria.meridianbet.core.api.dto.response.geolocation

/**
 * An address found for a place: the street address, city, region and postal code.
 */
data class GeoCodeModel(
    val address: String?,
    val city: String?,
    val regionValue: String?,
    val postalCodeValue: String?
)
