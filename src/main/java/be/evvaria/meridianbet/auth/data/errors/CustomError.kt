package be.evvaria.meridianbet.auth.data.errors

/**
 * A failure described by a message of our own, such as a missing token or an empty body.
 */
data class CustomError(val data: String) : AuthError()
