package android.support.v4.media.session

/**
 * Holds static string-building helpers shared by log messages and toString() methods.
 */
object a_2 {

    /**
     * [prefix] followed by [value].
     */
    @JvmStatic
    fun o(prefix: String, value: String?): String = prefix + value

    /**
     * [prefix] followed by [value], for example "0" and 7 give "07".
     */
    @JvmStatic
    fun g(value: Int, prefix: String): String = prefix + value

    /**
     * Appends [value] and [suffix] to [builder] and returns the whole text.
     */
    @JvmStatic
    fun r(builder: StringBuilder, value: Int, suffix: String): String =
        builder.append(value).append(suffix).toString()

    /**
     * Appends [value] and [suffix] to [builder] and returns the whole text.
     */
    @JvmStatic
    fun q(builder: StringBuilder, value: Int, suffix: Char): String =
        builder.append(value).append(suffix).toString()

    /**
     * Appends [value] and [suffix] to [builder] and returns the whole text.
     */
    @JvmStatic
    fun s(builder: StringBuilder, value: String?, suffix: String): String =
        builder.append(value).append(suffix).toString()

    /**
     * Appends the four parts to [builder] in order and returns the whole text.
     */
    @JvmStatic
    fun t(builder: StringBuilder, first: String?, second: String?, third: String?, fourth: String?): String =
        builder.append(first).append(second).append(third).append(fourth).toString()

    /**
     * Takes the next element of [iterator] and returns the ClassCastException that casting it to
     * the listener type raises; the caller throws it.
     */
    @JvmStatic
    fun c(iterator: Iterator<*>): ClassCastException {
        iterator.next()
        return ClassCastException()
    }
}
