package app.error

/**
 * The server could not be reached.
 */
object NetworkError : ErrorResult()
