package functions

import app.analytics.AppHelper
import kotlin.reflect.jvm.internal.impl.name.FqName

/**
 * Functions over a [target], picked by [index]. Index 6 gives, for a name, the state the
 * nullability-states holder ([target], an AppHelper of kind 18) keeps for that name or for its
 * nearest enclosing package; null when none is kept.
 */
class IndexedFunction(private val target: Any?, private val index: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        when (index) {
            6 -> {
                val states = (target as AppHelper).primary as Map<*, *>
                var name = value as FqName?
                while (name != null) {
                    states[name]?.let { return it }
                    if (name.isRoot) return null
                    name = name.parent()
                }
                return null
            }
        }
        return null
    }
}
