package be.evvaria.meridianbet.auth.data.remote.calls

import be.evvaria.meridianbet.auth.data.remote.api.retrofit.Api
import be.evvaria.meridianbet.auth.data.remote.api.retrofit.RestClient
import be.evvaria.meridianbet.auth.data.remote.models.AuthResponse
import retrofit2.Response

/**
 * Asks the token server for a guest token with the client's credentials.
 */
class AppAuthCall(private val api: Api) {

    suspend fun call(): Response<AuthResponse> {
        return api.appAuth(RestClient.basicAuthorization(), "client_credentials")
    }
}
