package app.casino.list

/** The count of a lobby list's items to show. */
object ListUtils {

    /** [count] kept within the [list]'s size: a list shows no more items than it holds. */
    @JvmStatic
    fun adjustList(count: Int, list: List<*>): Int = count.coerceAtMost(list.size)
}
