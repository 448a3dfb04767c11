package logging

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Holds the log helper of the cellular check.
 */
object LogHolder {

    @JvmField
    val logUtils = LogUtils()

    /** Writes the cellular check's log lines; see extensions.debug and extensions.warn. */
    class LogUtils {
        @JvmField
        val tag: String = "Logger2 "

        /** The current time as "yyyy-MM-dd HH:mm:ss.SSS", to start a line of Logger2's log. */
        fun getCurrentDate(): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(Date())
    }
}
