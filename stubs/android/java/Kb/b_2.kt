// Stand-in for the IPification SDK: not the vendor's code.
package Kb

import android.net.Uri

/**
 * One authentication request: endpoint [b] with query [c] and extras [d], connect and read
 * timeouts [e] and [f] in milliseconds, client id [g], response type [h], redirect URI [i], scope
 * [k] and state [l]. [a] allows any network, [j] is the number of tries.
 */
class b_2 {
    @JvmField var a: Boolean = false
    @JvmField var b: Uri? = null
    @JvmField var c: Map<String, String>? = null
    @JvmField var d: Map<String, String>? = null
    @JvmField var e: Long = 0L
    @JvmField var f: Long = 0L
    @JvmField var g: String? = null
    @JvmField var h: String? = null
    @JvmField var i: Uri? = null
    @JvmField var j: Int = 0
    @JvmField var k: String? = null
    @JvmField var l: String? = null
}
