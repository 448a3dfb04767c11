package casino.ui

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class SheetStateCoroutine(
    private val sheetState: ModalBottomSheetState,
) : suspend (CoroutineScope) -> Unit {
    /** The form the coroutine builders' callers use; the continuation is not kept. */
    constructor(sheetState: ModalBottomSheetState, continuation: Continuation<*>?) : this(sheetState)

    /**
     * Launched by kind 0 of CasinoActionHandler2, it calls sheetState.hide() and nothing else.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        sheetState.hide()
    }
}
