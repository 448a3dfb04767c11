/*
 * Runs a two-argument function that kind selects: it compares semantics items by sort order, skips
 * a composable group, or copies the matrix of a layer node or a view into a given Matrix. The
 * companion holds one shared instance for each kind.
 */
package app.tasks

import android.graphics.Matrix
import android.view.View
import androidx.compose.runtime.Composer
import app.semantics.SemanticsItem
import app.semantics.SemanticsKeys
import kotlin.jvm.internal.Lambda

class PairFunction(
    arity: Int,
    val kind: Int
) : Lambda<Any?>(arity), Function2<Any?, Any?, Any?> {

    override fun invoke(o: Any?, o1: Any?): Any? {
        when (kind) {
            0 -> {
                val first = o as SemanticsItem
                val second = o1 as SemanticsItem
                val key = SemanticsKeys.SORT_ORDER
                val value = first.config.values[key]
                // A missing sort order counts as 0.0f, so an item set to 2.5 sorts after an item
                // with no sort order, because compareTo gives 1.
                val order = ((value ?: 0.0f) as Number).toFloat()
                val otherValue = second.config.values[key]
                return order.compareTo(((otherValue ?: 0.0f) as Number).toFloat())
            }
            1 -> {
                val composer = o as Composer
                val flags: Int = (o1 as Number).toInt()
                // Only the low two bits of flags are tested. Flags 6 give 2 and skip when the
                // composer is skipping, while flags 7 give 3 and never skip.
                if ((flags and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            2 -> {
                val node = o as LayerNode
                val matrix = o1 as Matrix
                node.getMatrixInto(matrix)
                return Unit
            }
            else -> {
                val view = o as View
                (o1 as Matrix).set(view.matrix)
                return Unit
            }
        }
    }

    companion object {
        @JvmField
        val comparatorInstance: PairFunction = PairFunction(2, 0)

        @JvmField
        val skipContent: PairFunction = PairFunction(2, 1)

        @JvmField
        val nodeMatrix: PairFunction = PairFunction(2, 2)

        @JvmField
        val viewMatrix: PairFunction = PairFunction(2, 3)
    }
}
