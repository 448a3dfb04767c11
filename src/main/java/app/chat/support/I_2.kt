package app.chat.support

import android.app.Activity
import com.ipification.mobile.sdk.android.callback.CellularCallback
import com.ipification.mobile.sdk.android.exception.IPificationError

/**
 * The SDK-side callback of a phone-number authentication started from [activity] with [params]:
 * it passes the outcome on to [callback]. [kind] tells which flow started it.
 */
class I_2(
    private val callback: CellularCallback<String>,
    val activity: Activity,
    val params: Any?,
    val kind: Int
) : CellularCallback<String> {

    override fun onSuccess(response: String) {
        callback.onSuccess(response)
    }

    override fun onError(error: IPificationError) {
        callback.onError(error)
    }
}
