package api

import be.evvaria.distribution.android.data.api.model.NewVersionResponse
import be.evvaria.distribution.android.data.api.request.NewVersionRequest

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The distribution server: whether a newer build of the app is out. Paths have no leading slash,
 * so they resolve under the base URL's path, which must end with "/".
 */
interface DistributionApi {

    @POST("api/v1/distribution/new-version")
    suspend fun getNewVersion(
        @Body action: NewVersionRequest,
    ): Response<NewVersionResponse>
}
