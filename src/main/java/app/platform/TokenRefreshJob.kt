/*
 * Refreshes the stored auth token using the manager's application context.
 */
package app.platform

import be.evvaria.meridianbet.auth.AuthenticationManager

class TokenRefreshJob(private val manager: SocketManager) {
    suspend fun run() {
        AuthenticationManager.refreshToken(manager.application)
    }
}
