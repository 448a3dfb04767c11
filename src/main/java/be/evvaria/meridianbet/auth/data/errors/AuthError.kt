package be.evvaria.meridianbet.auth.data.errors

/**
 * Why an auth call failed: the server's error answer, a message of our own, or a thrown error.
 */
sealed class AuthError
