package be.evvaria.meridianbet.auth.data.remote.calls

import be.evvaria.meridianbet.auth.data.errors.AuthError

/**
 * The auth operation failed; callers read the reason as error.
 */
class ErrorAuthState<T>(data: AuthError) : AuthState<T>() {

    val error: AuthError = data
}
