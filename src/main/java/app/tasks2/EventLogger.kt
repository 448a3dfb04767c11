package app.tasks2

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

    companion object {
        private const val TAG = "FA"
    }
}
