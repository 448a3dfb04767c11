package be.evvaria.meridianbet.auth.data.errors

/**
 * The call or the handling of its answer threw.
 */
data class ThrowableError(val throwable: Throwable) : AuthError()
