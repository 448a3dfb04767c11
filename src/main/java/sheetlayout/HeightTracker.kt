package sheetlayout

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates

/**
 * An onGloballyPositioned callback that writes the laid-out height in pixels into [height]
 * (a MutableState of Int). [kind] is the id the callers pass along.
 */
class HeightTracker(@JvmField val height: MutableState<*>, @JvmField val kind: Int) : (LayoutCoordinates) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(coordinates: LayoutCoordinates) {
        (height as MutableState<Int>).value = coordinates.size.height
    }
}
