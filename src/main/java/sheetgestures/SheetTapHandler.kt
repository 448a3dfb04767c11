@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package sheetgestures

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * The tap callback over a screen with a modal sheet: a tap inside the screen's [height] (pixels)
 * but above the visible sheet hides the sheet. [kind] is the id the callers pass along.
 */
class SheetTapHandler(
    @JvmField val kind: Int,
    @JvmField val sheetState: ModalBottomSheetState,
    @JvmField val height: MutableState<*>,
) : (Any?) -> Unit {
    override fun invoke(offset: Any?) {
        val y = (offset as Offset).y
        val screenHeight = (height.value as Int).toFloat()
        if (sheetState.isVisible && y < screenHeight && y < sheetState.requireOffset()) {
            MainScope().launch { sheetState.hide() }
        }
    }
}
