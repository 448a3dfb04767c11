package functions

/**
 * Turns one value into another.
 */
interface Transformer {
    fun apply(obj: Any?): Any?
}
