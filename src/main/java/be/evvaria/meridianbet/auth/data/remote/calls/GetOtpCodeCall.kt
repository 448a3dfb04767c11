package be.evvaria.meridianbet.auth.data.remote.calls

import be.evvaria.meridianbet.auth.data.remote.api.retrofit.Api
import be.evvaria.meridianbet.auth.data.remote.api.retrofit.RestClient
import retrofit2.Response

/**
 * Asks the token server to send the user a one-time login code.
 */
class GetOtpCodeCall(private val api: Api) {

    suspend fun call(username: String): Response<Unit> {
        return api.getOtpCode(RestClient.basicAuthorization(), username)
    }
}
