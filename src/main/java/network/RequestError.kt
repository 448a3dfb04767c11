package network

/**
 * A request of a screen failed: [message] says why, when known.
 */
data class RequestError(val message: String? = null)
