/*
 * Runs a geocode request for one address and posts the outcome into the view model's
 * geoCodeResult.
 */
package app.viewmodel

import be.evvaria.meridianbet.core.usecase.model.GeoGeoCodeValue
import be.evvaria.meridianbet.core.room.model.InitialConfigurationModel
import com.bumptech.glide.e_2

class GeocodeLiveData(
    private val viewModel: GeoViewModel,
    private val address: String
) {
    suspend fun load() {
        val result = viewModel.geoCodeResult
        val value = GeoGeoCodeValue(address)
        val geoCode = viewModel.geoLocationAutocomplete
        val configuration: InitialConfigurationModel? = e_2.h
        // With no configuration set, the key becomes an empty string and the request still goes
        // out.
        val apiKey = configuration?.googlePlaceAndroidApiKey ?: ""
        // The request uses the place id read from the value built around the address, not the
        // address itself.
        val placeId = value.placeId
        postResult(geoCode.repository.api.geoCode("geocode/json", apiKey, placeId), result)
    }
}
