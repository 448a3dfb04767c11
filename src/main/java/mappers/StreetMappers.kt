package mappers

import be.evvaria.meridianbet.core.api.dto.response.geolocation.GeoCodeModel
import be.evvaria.meridianbet.core.api.dto.response.geolocation.GeoPredictionModel

/** Addresses found as the street field's suggestions, each described by its street address. */
fun List<GeoCodeModel?>.toStreets(): List<GeoPredictionModel> =
    filterNotNull().map { GeoPredictionModel(null, it.address) }
