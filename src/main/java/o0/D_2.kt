package o0

/**
 * Holds static helpers for data class hashCode() and toString() methods.
 */
object D_2 {

    /**
     * One step of a hash chain: ([hash] + hash of [value]) times [multiplier].
     */
    @JvmStatic
    fun d(value: Long, hash: Int, multiplier: Int): Int = (hash + value.hashCode()) * multiplier

    /**
     * Appends the four parts to [builder] in order.
     */
    @JvmStatic
    fun s(builder: StringBuilder, first: String?, second: String?, third: String?, fourth: String?) {
        builder.append(first).append(second).append(third).append(fourth)
    }
}
