// Stand-in for the IPification SDK: not the vendor's code.
package Db

import android.app.Activity
import com.ipification.mobile.sdk.android.callback.CellularCallback
import com.ipification.mobile.sdk.android.exception.IPificationError

/**
 * Runs an authentication request for an activity and reports its outcome to [g]. The SDK isn't
 * served here: a request ends with an error saying so.
 */
class d(activity: Activity) {

    @JvmField
    var c: Activity? = activity

    @JvmField
    var g: CellularCallback<String>? = null

    /** Whether the request named a channel. */
    @JvmField
    var d_2: Boolean = false

    /** The running request. */
    @JvmField
    var f: Kb.b_2? = null

    /** Ends the request with [error], reported under [code]. */
    fun b(error: Exception, code: Int) {
        c_2.b = false
        g?.onError(IPificationError("$code: ${error.message}"))
    }

    /** Runs [request] over the channel it names. */
    fun c(request: Kb.b_2) {
        b(IllegalStateException("Authentication is not available"), 1000)
    }

    /** Runs [request] over the cellular network. */
    fun d(request: Kb.b_2) {
        b(IllegalStateException("Authentication is not available"), 1000)
    }
}
