package failure

/**
 * A failure after which the app must start the home screen again.
 */
class RestartRequiredException : Exception()
