package screen

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

/**
 * Launched by kind 1 of CasinoActionHandler2 after its action ran; like kind 0's
 * SheetStateCoroutine it hides the sheet.
 */
class SheetStateTask(
    private val sheetState: ModalBottomSheetState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        sheetState.hide()
    }
}
