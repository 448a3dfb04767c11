package conversion

object ValueConverter {
    /** The number typed as [value] (spaces ignored), or 0 when it is not a whole number. */
    @JvmStatic
    fun toInt(value: String): Int = value.trim().toIntOrNull() ?: 0
}
