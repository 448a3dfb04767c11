package socket

/**
 * The socket connection could not be opened or failed.
 */
class ConnectError(message: String, cause: Throwable?) : Exception(message, cause)
