package inject

/**
 * A reference to a value that is resolved when it is asked for.
 */
fun interface ProviderRef<T> {
    fun get(): T
}
