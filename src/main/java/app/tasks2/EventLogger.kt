package app.tasks2

import android.os.Bundle
import android.util.Log

/**
 * The measurement service's logger, with one channel per log level.
 */
class EventLogger {

    @JvmField
    val errorLog: Channel = Channel(Log.ERROR)

    @JvmField
    val warningLog: Channel = Channel(Log.WARN)

    @JvmField
    val verboseLog: Channel = Channel(Log.VERBOSE)

    /**
     * Writes messages to the Android log at one level.
     */
    class Channel(private val priority: Int) {

        fun log(message: String) {
            Log.println(priority, TAG, message)
        }

        /**
         * Logs the message followed by the value.
         */
        fun logValue(value: Any?, message: String) {
            Log.println(priority, TAG, "$message: $value")
        }
    }

    /**
     * Records one event with its params and time (ms); the flags say whether interceptors and the
     * registered event listeners see it. The event goes to the verbose log.
     */
    fun logEventInternal(
        origin: String,
        name: String,
        params: Bundle?,
        allowInterceptor: Boolean,
        callListeners: Boolean,
        timestamp: Long,
    ) {
        verboseLog.log("Logging event: origin=$origin, name=$name, params=$params, time=$timestamp")
    }

    companion object {
        private const val TAG = "FA"
    }
}
