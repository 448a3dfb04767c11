/*
 * Lets callers that use the compiled calling form reach the material modal bottom sheet. One
 * function remembers the sheet state and the other lays out the sheet. The layout function turns
 * each raw argument back into its typed value: colors from their packed Long form and elevation
 * from a Float to dp. Where the defaults mask sets a parameter's bit, it uses the material default
 * instead. Both functions hand their body, together with the caller's composer, to the runtime
 * helpers.
 */
package androidx.compose.material

import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import runtime.callComposable
import runtime.callComposableFor

/**
 * The modal bottom sheet composables in the compiled form callers use: the composer, the changed
 * bits and, for the layout, a mask whose bit n means "parameter n takes its default".
 */
object a_2 {

    /** rememberModalBottomSheetState(initialValue). */
    @JvmStatic
    fun c(initialValue: ModalBottomSheetValue, composer: Composer, changed: Int): ModalBottomSheetState =
        callComposableFor(composer) { rememberModalBottomSheetState(initialValue) }

    /** ModalBottomSheetLayout, with the defaults the mask asks for. */
    @JvmStatic
    fun a(
        sheetContent: ComposableLambda,
        modifier: Modifier?,
        sheetState: ModalBottomSheetState,
        sheetGesturesEnabled: Boolean,
        sheetShape: Shape?,
        sheetElevation: Float,
        sheetBackgroundColor: Long,
        sheetContentColor: Long,
        scrimColor: Long,
        content: ComposableLambda,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        callComposable(composer) {
            // The background is resolved before the layout call because the default content color
            // is derived from it. For example, defaults = 192 (bits 64 and 128) gives the theme's
            // surface color as background and contentColorFor(surface) as content color.
            val background = if (defaults and 64 != 0) MaterialTheme.colors.surface else Color(sheetBackgroundColor.toULong())
            // Bits follow parameter positions: 2 modifier, 8 gestures, 16 shape, 32 elevation, 64
            // background, 128 content color, 256 scrim. A null modifier or shape also falls back
            // to its default even when its bit is clear. Both lambdas are invoked with the
            // composer current inside the layout and a changed value of 0.
            ModalBottomSheetLayout(
                sheetContent = { sheetContent.invoke(this, currentComposer, 0) },
                modifier = if (defaults and 2 != 0 || modifier == null) Modifier else modifier,
                sheetState = sheetState,
                sheetGesturesEnabled = if (defaults and 8 != 0) true else sheetGesturesEnabled,
                sheetShape = if (defaults and 16 != 0 || sheetShape == null) MaterialTheme.shapes.large else sheetShape,
                sheetElevation = if (defaults and 32 != 0) ModalBottomSheetDefaults.Elevation else sheetElevation.dp,
                sheetBackgroundColor = background,
                sheetContentColor = if (defaults and 128 != 0) contentColorFor(background) else Color(sheetContentColor.toULong()),
                scrimColor = if (defaults and 256 != 0) ModalBottomSheetDefaults.scrimColor else Color(scrimColor.toULong()),
                content = { content.invoke(currentComposer, 0) }
            )
        }
    }
}
