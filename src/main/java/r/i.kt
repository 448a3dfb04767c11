package r

/**
 * Holds static helpers for enums stored as ints, where a value is its ordinal plus one.
 */
object i {

    /**
     * The ordinal of the stored enum [value].
     */
    @JvmStatic
    fun d(value: Int): Int = value - 1

    /**
     * The stored values of an enum with [count] constants, in declaration order.
     */
    @JvmStatic
    fun e(count: Int): IntArray = IntArray(count) { it + 1 }
}
