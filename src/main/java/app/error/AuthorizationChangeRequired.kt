package app.error

/**
 * The ticket waits for the player to accept or decline changes, so it cannot be changed now.
 */
object AuthorizationChangeRequired : ErrorResult()
