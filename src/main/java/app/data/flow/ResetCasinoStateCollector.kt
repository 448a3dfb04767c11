/*
 * Resets the casino repository's in-memory state: it empties the cached items, then publishes an
 * empty item list and a false loading flag.
 */
package app.data.flow

import be.evvaria.meridianbet.core.wrapper.SuccessState
import kotlinx.coroutines.CoroutineScope

class ResetCasinoStateCollector(private val repository: CasinoRepository) {

    suspend fun run(scope: CoroutineScope) {
        repository.cachedItems.clear()
        repository.itemsState.emit(SuccessState(emptyList<Any?>(), 2, false))
        // the allocated set is never used
        LinkedHashSet<Any?>()
        repository.loadingState.emit(SuccessState(false, 2, false))
    }
}
