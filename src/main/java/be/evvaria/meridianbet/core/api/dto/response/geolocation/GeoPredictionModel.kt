package be.evvaria.meridianbet.core.api.dto.response.geolocation

/**
 * An address suggestion of the place autocomplete, known by its place id.
 */
data class GeoPredictionModel(
    val placeId: String?,
    val description: String?
)
