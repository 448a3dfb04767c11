package app.auth

import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url
import be.evvaria.meridianbet.core.api.dto.response.geolocation.GeoCodeResponse
import be.evvaria.meridianbet.core.api.dto.response.geolocation.GeoPredictionsResponse

/**
 * The geolocation API behind the address fields: the location lookup, a place's details and the
 * places near a point. Paths have no leading slash, so they resolve under the base URL's path,
 * which must end with "/".
 */
interface DocumentApi {

    /**
     * The credentials go in a form body, so they stay out of the URL.
     */
    @FormUrlEncoded
    @POST("api/v1/geolocation/location")
    suspend fun getLocation(
        @Field("userId") userId: String,
        @Field("password") password: String,
        @Field("idLanguage") idLanguage: String,
        @Field("idShop") idShop: String,
        @Field("latitude") latitude: String,
        @Field("longitude") longitude: String,
    ): Response<Any>

    /**
     * The credentials go in a form body, so they stay out of the URL.
     */
    @FormUrlEncoded
    @POST("api/v1/geolocation/info/{id}")
    suspend fun getInfo(
        @Path("id") id: String,
        @Field("userId") userId: String,
        @Field("password") password: String,
    ): Response<Any>

    @GET("api/v1/geolocation/places")
    suspend fun getPlaces(
        @Query("latitude") latitude: String,
        @Query("longitude") longitude: String,
        @Query("id") id: String,
    ): Response<Any>

    /** Google's place autocomplete web service at [url]: the addresses of the countries given that match [input]. */
    @GET
    suspend fun getPlaceAutocomplete(
        @Url url: String,
        @Query("input") input: String,
        @Query("components") countries: String,
        @Query("types") types: String,
        @Query("key") key: String,
        @Query("sessiontoken") sessionToken: String,
    ): Response<GeoPredictionsResponse>

    /** Google's geocoding web service at [url]: the address of a place. */
    @GET
    suspend fun geoCode(
        @Url url: String,
        @Query("key") key: String,
        @Query("place_id") placeId: String,
    ): Response<GeoCodeResponse>

    /** Google's geocoding web service at [url]: the addresses at a point ("latitude,longitude"). */
    @GET
    suspend fun getGeoCode(
        @Url url: String,
        @Query("key") key: String,
        @Query("latlng") latLng: String,
    ): Response<GeoCodeResponse>
}
