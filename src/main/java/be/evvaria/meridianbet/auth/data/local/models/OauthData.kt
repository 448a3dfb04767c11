package be.evvaria.meridianbet.auth.data.local.models

/**
 * The stored token: access and refresh tokens, the granted scope, the expiry time in milliseconds
 * and the session id.
 */
data class OauthData(
    var accessToken: String?,
    val refreshToken: String?,
    val scope: String?,
    val expiresAt: Long?,
    val sessionId: String?
)
