/*
 * Looks up a geocode for one coordinate pair through the autocomplete use case's API and posts the
 * raw response to the view model's geoCodeResult.
 */
package app.viewmodel

import be.evvaria.meridianbet.core.room.model.InitialConfigurationModel
import be.evvaria.meridianbet.core.usecase.model.GetGeoCodeFromCoordinatesValue
import com.bumptech.glide.e_2

internal class GeoCodeLiveDataCoroutine(
  private val viewModel: GeoViewModel,
  private val latitude: Double,
  private val longitude: Double,
) {

  suspend operator fun invoke() {
    val liveData = viewModel.geoCodeResult
    val value = GetGeoCodeFromCoordinatesValue(latitude, longitude)
    val geoCodeUseCase = viewModel.geoLocationAutocomplete
    val config: InitialConfigurationModel? = e_2.h
    // When the configuration or its key is null, an empty string is sent rather than failing here.
    val apiKey = config?.googlePlaceAndroidApiKey
    // The geocoding endpoint takes the coordinates as "latitude,longitude".
    val latLng = "${value.latitude},${value.longitude}"
    // The path, key and coordinate string go straight to the API, for example latitude 44.5 and
    // longitude 20.25 give "44.5,20.25".
    liveData.postResult(
      geoCodeUseCase.repository.api.getGeoCode("geocode/json", apiKey ?: "", latLng)
    )
  }
}
