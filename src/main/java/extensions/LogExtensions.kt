package extensions

import android.util.Log
import logging.LogHolder

/** Logs message at debug level under the log helper's tag. */
fun LogHolder.LogUtils.debug(message: String) {
    Log.d(tag, message)
}

/** Logs message at warning level under the log helper's tag. */
fun LogHolder.LogUtils.warn(message: String) {
    Log.w(tag, message)
}
