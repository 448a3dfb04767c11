/*
 * Sends the refresh-token grant to the token server, signed with the client's Basic credentials,
 * so RestClient.init must already have run or building that header throws.
 */
package be.evvaria.meridianbet.auth.data.remote.calls

import be.evvaria.meridianbet.auth.data.remote.api.retrofit.Api
import be.evvaria.meridianbet.auth.data.remote.api.retrofit.RestClient
import be.evvaria.meridianbet.auth.data.remote.models.AuthResponse
import retrofit2.Response

/**
 * Trades a refresh token for a new token.
 */
class RefreshTokenCall(private val api: Api) {

    suspend fun call(refreshToken: String): Response<AuthResponse> {
        return api.refreshToken(RestClient.basicAuthorization(), "refresh_token", refreshToken)
    }
}
