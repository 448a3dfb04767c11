// Stand-in for the IPification SDK: not the vendor's code.
package Kb

/** An authentication request's parameters: scope [k], state [l], extras [d] and query [c]. */
class c_2(
    @JvmField val k: String?,
    @JvmField val l: String?,
    @JvmField val d: Map<String, String>?,
    @JvmField val c: Map<String, String>?
)
