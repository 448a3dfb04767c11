package casino.ui

import L.d1_2
import kotlinx.coroutines.CoroutineScope

class SheetStateCoroutine(
    private val sheetState: d1_2,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Launched by kind 0 of CasinoActionHandler2, it calls sheetState.b() and nothing else.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        sheetState.b()
    }
}
