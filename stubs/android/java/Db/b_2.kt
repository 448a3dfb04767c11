// Stand-in for the IPification SDK: not the vendor's code.
package Db

/** Which SDK features are switched on. */
class b_2 {
    /** Whether the feature [name] is on; every feature is. */
    fun e(name: String): Boolean = true
}
