package be.evvaria.meridianbet.auth.data.remote.calls

/**
 * The auth operation succeeded with data; a logout whose answer had no body gives null.
 */
data class SuccessAuthState<T>(val data: T?) : AuthState<T>()
