// Stand-in for the IPification SDK: not the vendor's code.
package Kb

/**
 * Builds an authentication request's parameters: the scope [i], the query parameters added with
 * [a] and the [state].
 */
class a_2(private val state: String?) {

    @JvmField
    var i: String = ""

    private val query = HashMap<String, String>()

    /** Adds the query parameter [key] = [value]. */
    fun a(key: String, value: String): a_2 {
        query[key] = value
        return this
    }

    /** The built parameters; an empty scope counts as none. */
    fun b(): c_2 = c_2(i.ifEmpty { null }, state, null, HashMap(query))
}
