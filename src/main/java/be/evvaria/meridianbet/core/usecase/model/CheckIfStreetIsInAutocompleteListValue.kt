package be.evvaria.meridianbet.core.usecase.model

import be.evvaria.meridianbet.core.api.dto.response.geolocation.GeoPredictionModel

/**
 * Street typed by the user and the autocomplete predictions it must match; the list is null when
 * the lookup returned no data.
 */
data class CheckIfStreetIsInAutocompleteListValue(
    val input: String,
    val list: List<GeoPredictionModel>?
)
