package sheet

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable

/**
 * The state of a bottom sheet that opens fully expanded (no half-expanded stop). The two ints are
 * the changed and defaults values the compiled call carried; they change nothing.
 */
@Composable
fun rememberSheetState(changed: Int, defaults: Int): ModalBottomSheetState =
    rememberModalBottomSheetState(ModalBottomSheetValue.Expanded, skipHalfExpanded = true)
