package enumutil

/**
 * Enum values stored as ints: 0 stands for none and value n for the enum constant of ordinal
 * n - 1.
 */
object EnumOrdinals {

    @JvmStatic
    fun ordinal(value: Int): Int = value - 1
}
