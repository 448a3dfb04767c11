package request

/**
 * The request the cellular check sends over the cellular network: its URL, and the listener that
 * gets the HTTP status and body, or the failure.
 */
class ConnectionTarget(
    @JvmField val url: String,
    @JvmField val listener: Listener,
) {
    interface Listener {
        fun onResponse(status: Int, body: String, holder: Any?)

        fun onFailure(error: Exception, holder: Any?)
    }
}
