package be.evvaria.meridianbet.auth.data.remote.calls

/**
 * Outcome of an auth operation: a [SuccessAuthState] with its data or an [ErrorAuthState].
 */
sealed class AuthState<T>
