/*
 * Sends the typed text and session token of a GetGeoLocationValue to the repository's place
 * autocomplete endpoint and returns that result unchanged. The country list, allowed types and key
 * it sends are read from e_2.h on each call.
 */
package registration.validation

import be.evvaria.meridianbet.core.usecase.model.GetGeoLocationValue
import com.bumptech.glide.e_2
import com.google.android.gms.internal.measurement.f1_2
import be.evvaria.meridianbet.core.wrapper.Result
import be.evvaria.meridianbet.core.api.dto.response.geolocation.GeoPredictionModel
import app.casino.repository.DocumentRepository

class GeoLocationAutocomplete(@JvmField val geoLocationRepository: DocumentRepository, variant: Int) : f1_2() {

    /** The geolocation repository, under the name the geocoding of a picked address reads it by. */
    val repository: DocumentRepository get() = geoLocationRepository

    suspend fun fetchPlaceAutocomplete(value: GetGeoLocationValue): Result<List<GeoPredictionModel>> {
        val config = e_2.h
        // When e_2.h or any of these fields is null, the request still goes out, with an empty
        // country list and key and with types defaulting to address.
        val country = config?.googlePlaceAPICountryList ?: ""
        val javaApiKey = config?.googlePlaceAndroidApiKey
        val autocompleteTypes = config?.googleAutocompleteTypes
        val result = geoLocationRepository.api.getPlaceAutocomplete(
            "place/autocomplete/json",
            value.value,
            country,
            autocompleteTypes ?: "address",
            javaApiKey ?: "",
            value.sessiontoken
        )
        return result
    }

}
