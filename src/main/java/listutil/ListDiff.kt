package listutil

/**
 * List differences.
 */
object ListDiff {
    /** The items of [list] that are not in [other], in their order. */
    @JvmStatic
    fun <T> without(list: List<T>, other: List<T>): List<T> {
        val exclude = other.toHashSet()
        return list.filter { it !in exclude }
    }
}
