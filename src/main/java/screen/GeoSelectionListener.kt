package screen

import be.evvaria.meridianbet.core.api.dto.response.geolocation.GeoPredictionModel

/**
 * Told which address suggestion the user picked.
 */
fun interface GeoSelectionListener {
    fun invoke(prediction: GeoPredictionModel)
}
