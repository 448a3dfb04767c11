/*
 * Serves as a Compose measure policy for a single child. Placement of the measured child is handed
 * to WidgetEventRouter with the id 5.
 */
package casino.ui

import activity.WidgetEventRouter
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

// Measures the child with the incoming constraints and takes the full maximum size.
internal class CasinoLayoutMeasurePolicy : (MeasureScope, Measurable, Constraints) -> MeasureResult {
    override fun invoke(scope: MeasureScope, measurable: Measurable, constraints: Constraints): MeasureResult {
        val placeable = measurable.measure(constraints)
        // The reported size comes from the constraints alone, whatever size the child measured to.
        return scope.layout(
            constraints.maxWidth,
            constraints.maxHeight,
            placementBlock = WidgetEventRouter(placeable, 5)
        )
    }
}
