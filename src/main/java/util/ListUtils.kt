package util

/**
 * List helpers.
 */
object ListUtils {
    /** The items of [first] that are not in [second]. */
    @JvmStatic
    fun <T> difference(first: List<T>, second: List<T>): List<T> = first.filter { it !in second }
}
