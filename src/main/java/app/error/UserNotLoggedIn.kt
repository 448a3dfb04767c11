package app.error

/**
 * No account is stored, so the player is not logged in.
 */
object UserNotLoggedIn : ErrorResult()
