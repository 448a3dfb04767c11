/*
 * Emits a loading SuccessState first, then a live stream of the selected providers of one casino
 * page, read from Room and queried again whenever casino_providers changes. An exception from that
 * stream becomes a single ErrorResult on the same collector and ends it.
 */
package app.data.flow

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.actions.CasinoProviderQueryCallable
import app.data.flow.ForwardingCollector as ProvidersCollectionContinuation
import app.error.ExceptionError
import be.evvaria.meridianbet.core.wrapper.ErrorResult
import be.evvaria.meridianbet.core.wrapper.SuccessState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

class ProvidersByPageCollector(private val repository: CasinoRepository, private val pageId: Int) {

    suspend fun collect(collector: FlowCollector<Any?>) {
        collector.emit(SuccessState<Any?>(null, 1, true))
        val providerDao = repository.casinoProviderDao
        // Only rows with isSelected = 1 match, so unselected providers of the page are never
        // emitted.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM casino_providers where pageId = ? and isSelected = 1", 1)
        query.bindLong(1, pageId.toLong())
        // The false argument runs each query outside a transaction.
        val providersFlow = CoroutinesRoom.createFlow(
            providerDao.database,
            false,
            arrayOf("casino_providers"),
            CasinoProviderQueryCallable(providerDao, query, 0)
        )
        collector.emitAll(
            flow { ProvidersCollectionContinuation(providersFlow).collect(this) }
                .catch { collector.emit(ErrorResult(ExceptionError(it as Exception))) }
        )
    }
}
