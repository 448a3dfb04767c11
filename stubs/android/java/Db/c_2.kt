// Stand-in for the IPification SDK: not the vendor's code.
package Db

/** The SDK's authentication state: [b] while a request runs, and the features [c] switched on. */
object c_2 {
    @JvmField
    var b: Boolean = false

    @JvmField
    val c: b_2 = b_2()
}
