package be.evvaria.meridianbet.core.usecase.model

/**
 * Coordinates to turn into an address.
 */
data class GetGeoCodeFromCoordinatesValue(
    val latitude: Double,
    val longitude: Double
)
