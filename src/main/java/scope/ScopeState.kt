package scope

import com.google.android.gms.internal.measurement.p_2

/**
 * A scope of the measurement rules' script: the names bound in it ([values]), the names declared
 * in it ([declared]) and the scope it was made from ([parent]).
 */
class ScopeState(val parent: ScopeState? = null) {

    val values = HashMap<String, p_2>()
    val declared = HashMap<String, Boolean>()

    /** A new scope inside this one. */
    fun copy(): ScopeState = ScopeState(this)

    /** Binds [name] to [value] in this scope. */
    fun assign(name: String, value: p_2) {
        values[name] = value
    }
}
