package app.error

/**
 * No player is logged in.
 */
object NotLoggedInError : ErrorResult()
