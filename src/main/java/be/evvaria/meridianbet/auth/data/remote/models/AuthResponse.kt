package be.evvaria.meridianbet.auth.data.remote.models

import com.google.gson.annotations.SerializedName

/**
 * The token server's answer to a token request (OAuth 2.0 token response): the access token, the
 * refresh token, the lifetime in seconds, the granted scope ("GENERAL" for a guest, with "ACCOUNT"
 * once a user is logged in) and the session id that a later login carries on.
 */
data class AuthResponse(
    @SerializedName("access_token") val accessToken: String?,
    @SerializedName("token_type") val tokenType: String?,
    @SerializedName("refresh_token") val refreshToken: String?,
    @SerializedName("expires_in") val expiresIn: Long?,
    @SerializedName("scope") val scope: String?,
    @SerializedName("session_id") val sessionId: String?
)
