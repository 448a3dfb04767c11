package strings

/**
 * Joins pieces of text into one string, in order.
 */
object TextJoiner {

    /** The [parts] one after another; a null part adds "null", as string concatenation does. */
    @JvmStatic
    fun concat(vararg parts: Any?): String = parts.joinToString("")
}
