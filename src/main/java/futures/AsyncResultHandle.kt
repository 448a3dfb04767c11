package futures

/**
 * The writing side of a pending result: it is completed once, with a value or an exception.
 */
interface AsyncResultHandle<T> {
    fun setResult(value: T)

    fun setException(error: Exception)
}
