package api

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * A read-only REST API of lists and summaries that AppGateway loads. Paths have no leading slash,
 * so they resolve under the base URL's path, which must end with "/".
 */
interface ApiService {

    @GET("api/v1/records")
    suspend fun fetchRecords(
    ): Response<Any>

    @GET("api/v1/entries")
    suspend fun fetchEntries(
    ): Response<Any>

    @GET("api/v1/items")
    suspend fun fetchItems(
    ): Response<Any>

    @GET("api/v1/items/{key}")
    suspend fun fetchByKey(
        @Path("key") key: String,
    ): Response<Any>

    @GET("api/v1/summary")
    suspend fun fetchSummary(
    ): Response<Any>

    @GET("api/v1/details")
    suspend fun fetchDetails(
    ): Response<Any>

    @GET("api/v1/overview")
    suspend fun fetchOverview(
    ): Response<Any>

    @GET("api/v1/updates")
    suspend fun fetchUpdates(
    ): Response<Any>

    @GET("api/v1/listing")
    suspend fun fetchListing(
    ): Response<Any>

    @GET("api/v1/catalog")
    suspend fun fetchCatalog(
    ): Response<Any>
}
