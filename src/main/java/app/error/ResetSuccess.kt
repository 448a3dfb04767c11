package app.error

/**
 * The password was reset; it arrives on the error path but is handled as success.
 */
object ResetSuccess : ErrorResult()
