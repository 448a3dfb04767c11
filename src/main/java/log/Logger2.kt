package log

import android.util.Log

/**
 * The push SDK's logger. The first argument is the android.util.Log priority (2 verbose, 3 debug,
 * 5 warn); the other arguments are joined into one message, and a Throwable among them adds its
 * stack trace.
 */
object Logger2 {

    private const val TAG = "EvdeNor"

    @JvmStatic
    fun v(level: Int, vararg args: Any?) {
        log(level, *args)
    }

    @JvmStatic
    fun log(level: Int, vararg args: Any?) {
        val message = StringBuilder()
        for (arg in args) {
            if (arg is Throwable) {
                message.append('\n').append(Log.getStackTraceString(arg))
            } else {
                message.append(arg)
            }
        }
        Log.println(level, TAG, message.toString())
    }
}
