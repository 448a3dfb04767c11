package be.evvaria.meridianbet.auth.data.mappers

import be.evvaria.meridianbet.auth.data.local.models.OauthData
import be.evvaria.meridianbet.auth.data.remote.models.AuthResponse
import app.util.Clock

/**
 * Maps a token answer to the token data that is stored; the expiry is the lifetime added to now.
 */
object AppAuthDataMapper {

    fun map(response: AuthResponse): OauthData {
        return OauthData(
            accessToken = response.accessToken,
            refreshToken = response.refreshToken,
            scope = response.scope,
            expiresAt = response.expiresIn?.let { Clock.now() + it * 1000 },
            sessionId = response.sessionId
        )
    }
}
