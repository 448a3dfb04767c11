package codes

/**
 * Helpers for enum values kept as ints: 1 is the first constant, 0 stands for null.
 */
object ResultCode {

    /**
     * The constant's ordinal, value - 1; 0 (null) throws NullPointerException.
     */
    @JvmStatic
    fun ordinal(value: Int): Int {
        if (value == 0) throw NullPointerException()
        return value - 1
    }

    @JvmStatic
    fun isEqual(value: Int, other: Int): Boolean = value == other
}
