package app.network2

import api.response.ApiResponseWrapper
import app.auth.DocumentApi
import app.error.ExceptionError
import be.evvaria.meridianbet.core.api.dto.response.geolocation.GeoCodeModel
import be.evvaria.meridianbet.core.api.dto.response.geolocation.GeoPredictionModel
import be.evvaria.meridianbet.core.wrapper.ErrorResult
import be.evvaria.meridianbet.core.wrapper.Result
import be.evvaria.meridianbet.core.wrapper.SuccessState
import retrofit2.Response
import retrofit2.Retrofit

/**
 * The address look-ups behind the address fields, through Google's place autocomplete and geocoding
 * web services ([DocumentApi]); the paths the callers give resolve under the API's base URL. Each
 * answer becomes a Result as in MeridianSessionSource.
 */
class GeoLocationSource(val api: DocumentApi, val retrofit: Retrofit) {

    /** The suggestions for [input]; an answer without any (ZERO_RESULTS) gives an empty list. */
    suspend fun getPlaceAutocomplete(
        url: String, input: String, countries: String, types: String, key: String, sessionToken: String
    ): Result<List<GeoPredictionModel>> =
        call({ api.getPlaceAutocomplete(url, input, countries, types, key, sessionToken) }) { it?.predictions.orEmpty() }

    /** The address of the place [placeId]; null when none is found. */
    suspend fun geoCode(url: String, key: String, placeId: String): Result<GeoCodeModel?> =
        call({ api.geoCode(url, key, placeId) }) { it?.results?.firstOrNull()?.toGeoCodeModel() }

    /** The addresses at the point [latLng]. */
    suspend fun getGeoCode(url: String, key: String, latLng: String): Result<List<GeoCodeModel>> =
        call({ api.getGeoCode(url, key, latLng) }) { response -> response?.results.orEmpty().map { it.toGeoCodeModel() } }

    private suspend fun <T, R> call(request: suspend () -> Response<T>, map: (T?) -> R): Result<R> = try {
        when (val result = ApiResponseWrapper(request(), retrofit).toResult()) {
            is SuccessState -> SuccessState(map(result.data))
            is ErrorResult -> result
        }
    } catch (e: Exception) {
        ErrorResult(ExceptionError(e))
    }
}
