package app.tasks2

import android.util.Log

/**
 * The measurement service's log: one channel per level; the error and warning levels each have a
 * service and a client variant.
 */
class Logger(@JvmField val tag: String) {

    /**
     * Writes to the platform log at one priority; arguments are appended after the message.
     */
    class Channel(private val priority: Int, private val tag: String) {
        fun log(msg: String) {
            Log.println(priority, tag, msg)
        }

        fun logOne(arg: Any?, msg: String) = log("$msg: $arg")

        fun logTwo(arg1: Any?, arg2: Any?, msg: String) = log("$msg: $arg1, $arg2")

        fun logThree(msg: String, arg1: Any?, arg2: Any?, arg3: Any?) = log("$msg: $arg1, $arg2, $arg3")
    }

    @JvmField val verbose = Channel(Log.VERBOSE, tag)
    @JvmField val debug = Channel(Log.DEBUG, tag)
    @JvmField val info = Channel(Log.INFO, tag)
    @JvmField val warning = Channel(Log.WARN, tag)
    @JvmField val serviceWarning = Channel(Log.WARN, tag)
    @JvmField val clientWarning = Channel(Log.WARN, tag)
    @JvmField val error = Channel(Log.ERROR, tag)
    @JvmField val serviceError = Channel(Log.ERROR, tag)
    @JvmField val clientError = Channel(Log.ERROR, tag)
}
