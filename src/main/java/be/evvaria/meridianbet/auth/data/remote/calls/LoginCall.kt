package be.evvaria.meridianbet.auth.data.remote.calls

import be.evvaria.meridianbet.auth.data.remote.api.retrofit.Api
import be.evvaria.meridianbet.auth.data.remote.api.retrofit.RestClient
import be.evvaria.meridianbet.auth.data.remote.models.LoginResponse
import retrofit2.Response

/**
 * Logs a user in with a password grant, carrying on the guest session when there is one.
 */
class LoginCall(private val api: Api) {

    suspend fun call(
        username: String,
        password: String,
        sessionId: String?,
        locale: String,
        loginOtp: Boolean
    ): Response<LoginResponse> {
        return api.login(
            RestClient.basicAuthorization(),
            "password",
            username,
            password,
            sessionId,
            locale,
            loginOtp
        )
    }
}
