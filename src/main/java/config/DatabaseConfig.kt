package config

import android.util.Log
import okhttp3.Response

/**
 * An error of the cellular (IPification) check, for kind 4: code says which (1000 network
 * unavailable, 1001 timeout), message describes it and cause is the exception behind it, if any.
 * The request of the check is one too: its [payload] is the auth request, and what it gets back
 * (a result, a redirect to follow, or an error) is handed to its [listener] with [deliver].
 */
class DatabaseConfig(@JvmField val kind: Int) {
    @JvmField
    var code: Int = 0
    @JvmField
    var message: String? = null
    @JvmField
    var cause: Throwable? = null

    /** The auth request (for the request), or the HTTP status (for a failed response). */
    @JvmField
    var payload: Any? = null

    /** Where [deliver] hands the results of the request. */
    @JvmField
    var listener: ((DatabaseConfig) -> Unit)? = null

    /** The same as [message]: the address (or text) the result is about. */
    var destinationPath: Any?
        get() = message
        set(value) {
            message = value?.toString()
        }

    /** The same as [code]. */
    var flags: Int
        get() = code
        set(value) {
            code = value
        }

    /** The same as [cause]. */
    var throwable: Throwable?
        get() = cause
        set(value) {
            cause = value
        }

    /** Hands [result] to the request's [listener]. */
    fun deliver(result: DatabaseConfig) {
        listener?.invoke(result)
    }

    /** The check is sent on to [url]; [follow] tells the listener to request it. */
    fun redirect(url: String, follow: Boolean) {
        deliver(DatabaseConfig(KIND_REDIRECT).apply {
            destinationPath = url
            payload = follow
        })
    }

    companion object {
        /** A redirect the check is sent on to. */
        const val KIND_REDIRECT = 3

        /** A response of the check. */
        const val KIND_RESPONSE = 2

        @JvmStatic
        fun log(message: String) {
            Log.d("IPification", message)
        }

        /** Hands the response of [holder]'s request to its listener: its status and body. */
        @JvmStatic
        fun handleResponse(holder: DatabaseConfig, response: Response) {
            holder.deliver(DatabaseConfig(KIND_RESPONSE).apply {
                code = response.code
                message = response.body?.string()
                payload = response
            })
        }
    }
}
