package be.evvaria.meridianbet.auth.data.remote.calls

import be.evvaria.meridianbet.auth.data.remote.api.retrofit.Api
import be.evvaria.meridianbet.auth.data.remote.models.LogoutResponse
import retrofit2.Response

/**
 * Ends the user's session on the token server.
 */
class LogoutCall(private val api: Api) {

    /**
     * @param accessToken the whole authorization value, "Bearer ..." included.
     */
    suspend fun call(accessToken: String): Response<LogoutResponse> {
        return api.logout(accessToken)
    }
}
