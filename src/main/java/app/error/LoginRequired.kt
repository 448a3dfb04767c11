package app.error

/**
 * The action needs a logged-in player.
 */
object LoginRequired : ErrorResult()
