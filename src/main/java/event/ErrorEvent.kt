package event

/**
 * A failed REST call, reported to the crash reporter with its formatted message.
 */
class ErrorEvent(message: String) : Exception(message)
