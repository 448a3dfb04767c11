package text

import log.Logger2

/**
 * Joins strings the way Java's + does (null becomes "null"), and starts builders after logging a
 * message.
 */
object TextJoiner {

    @JvmStatic
    fun join(first: Any?, second: Any?): String = "$first$second"

    @JvmStatic
    fun join(first: Any?, second: Any?, third: Any?): String = "$first$second$third"

    @JvmStatic
    fun concat(first: Any?, second: Any?): String = "$first$second"

    @JvmStatic
    fun concat(first: Any?, second: Any?, third: Any?): String = "$first$second$third"

    /**
     * prefix, then value, then suffix.
     */
    @JvmStatic
    fun surround(prefix: String, value: Any?, suffix: String): String = "$prefix$value$suffix"

    @JvmStatic
    fun newBuilder(start: String?): StringBuilder = StringBuilder(start)

    /**
     * Logs args at level, then returns a builder that starts with start.
     */
    @JvmStatic
    fun logAndStart(level: Int, args: Array<Any?>, start: String): StringBuilder {
        Logger2.log(level, *args)
        return StringBuilder(start)
    }

    @JvmStatic
    fun logAndBuild(level: Int, args: Array<Any?>, start: String): StringBuilder = logAndStart(level, args, start)

    @JvmStatic
    fun prefixedBuilder(level: Int, args: Array<Any?>, start: String): StringBuilder = logAndStart(level, args, start)
}
