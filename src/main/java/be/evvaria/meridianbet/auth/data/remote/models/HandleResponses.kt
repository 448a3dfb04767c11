package be.evvaria.meridianbet.auth.data.remote.models

import retrofit2.Response

/**
 * The answer of a token request to handle: a token (guest or refresh) answer or a login answer.
 */
data class HandleResponses(
    val authResponse: Response<AuthResponse>? = null,
    val loginResponse: Response<LoginResponse>? = null
)
