package be.evvaria.meridianbet.auth.data.remote.models

/**
 * A login answers with the same token response as any other token request.
 */
typealias LoginResponse = AuthResponse
