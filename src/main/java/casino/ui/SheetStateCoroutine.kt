package casino.ui

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

class SheetStateCoroutine(
    private val sheetState: ModalBottomSheetState,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Launched by kind 0 of CasinoActionHandler2, it calls sheetState.hide() and nothing else.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        sheetState.hide()
    }
}
