@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package layout

import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.ui.Modifier

/** Weight modifiers for children of a column laid out by hand. */
object Weights {
    /** weight(1f): the child takes all the height the other children leave. */
    fun fill(): Modifier = with(ColumnScopeInstance) { Modifier.weight(1.0f, true) }
}
