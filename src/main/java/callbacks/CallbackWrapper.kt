package callbacks

import app.http.FilterClickListener
import evdenor.RequestSender

/**
 * Hands a finished call back to what it wraps in [result]; the kind selects how: 21 delivers a
 * push SDK response to its RequestSender.
 */
class CallbackWrapper(@JvmField val result: Any?, @JvmField val kind: Int) {

    /** Delivers response to the wrapped sender (kind 21). */
    fun onResponse(response: FilterClickListener) {
        when (kind) {
            21 -> (result as RequestSender).deliverResponse(response)
        }
    }
}
