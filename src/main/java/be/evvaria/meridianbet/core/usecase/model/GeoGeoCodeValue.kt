package be.evvaria.meridianbet.core.usecase.model

/**
 * Place id to geocode.
 */
data class GeoGeoCodeValue(
    val placeId: String
)
