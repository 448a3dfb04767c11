/*
 * Float buffer whose toArray copies only the first count entries of values.
 */
package app.floats

class FloatArrayBuffer : HomeCasinoGameDao() {
    lateinit var values: FloatArray

    @JvmField
    var count: Int = 0

    override val size: Int
        get() = count

    override fun toArray() = values.copyOf(size)

    override fun ensureCapacity(i: Int) {
        if (values.size < i) {
            // Grows to the larger of i and double the size: size 8 asked for 10 becomes 16.
            values = values.copyOf(maxOf(i, values.size * 2))
        }
    }

}
