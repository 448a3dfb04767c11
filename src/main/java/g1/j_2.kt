package g1

/**
 * Holds static helpers for the Room schema validation code.
 */
object j_2 {

    /**
     * Puts [value] into [map] under [key] and returns a new empty set with the given initial
     * capacity.
     */
    @JvmStatic
    fun <K, V, E> k(map: HashMap<K, V>, key: K, value: V, capacity: Int): HashSet<E> {
        map.put(key, value)
        return HashSet(capacity)
    }

    /**
     * The four parts joined in order.
     */
    @JvmStatic
    fun f(first: String, second: Any?, third: String, fourth: Any?): String =
        first + second + third + fourth
}
