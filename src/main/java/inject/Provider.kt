package inject

/**
 * One binding of the object graph. [get] returns the binding's instance, and callers cast it to
 * the type the binding stands for.
 */
fun interface Provider {
    fun get(): Any?
}
