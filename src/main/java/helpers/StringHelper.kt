package helpers

import log.Logger2

/**
 * Log text of the push SDK: the names of its request types, and builders started after a log
 * line.
 */
object StringHelper {

    /** The routing names of the request types, by ordinal (type - 1). */
    private val REQUEST_TYPE_NAMES = arrayOf(
        "reg", "del", "open", "ibox", "rei", "conv", "conv", "clog", "inapp", "geo", "bcnt",
        "rcont", "fc", "iboxopened", "iboxdisplayed", "conv", "devicetoken"
    )

    /** requestType's name for the log; "null" for 0 and "unknown" out of range. */
    @JvmStatic
    fun requestTypeName(requestType: Int): String {
        if (requestType == 0) return "null"
        return REQUEST_TYPE_NAMES.getOrNull(requestType - 1) ?: "unknown"
    }

    /**
     * Logs args at level, then returns a builder that starts with start.
     */
    @JvmStatic
    fun logAndCreateBuilder(level: Int, args: Array<Any?>, start: String): StringBuilder {
        Logger2.log(level, *args)
        return StringBuilder(start)
    }
}
