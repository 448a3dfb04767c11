package rows

/**
 * The key selector of a lazy list's rows, by kind. Kind 0 keys a row by its item's value (its
 * hash code), so equal items share a key; any other kind throws.
 */
class RowItemKey(private val kind: Int) : (Any?) -> Any {

    override fun invoke(item: Any?): Any = when (kind) {
        0 -> item.hashCode()
        else -> throw IllegalArgumentException("RowItemKey kind $kind")
    }
}
