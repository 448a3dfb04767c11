/*
 * Exposes promotion reports from the casino repository's local data source as LiveData, loading
 * them on the IO dispatcher.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.asLiveData
import app.flow.FlowBlock as SuspendFlow
import app.casino.CasinoStateHolder
import app.data.source.PromotionReportLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import app.viewmodel.FlowIndexMapper as W_2

class SearchLiveDataFlow(
    private val stateHolder: CasinoStateHolder,
    private val trigger: Unit
) {

    suspend fun LiveDataScope<Any>.load() {
        val dataSource = stateHolder.casinoRepository.repository.localDataSource
        val reports = SuspendFlow(PromotionReportLoader(dataSource, null)).flowOn(Dispatchers.IO)
        // Reports pass through W_2 with 14 before conversion, and emitSource swaps out any earlier
        // source of this scope.
        emitSource(W_2(reports, 14).asLiveData())
    }

    /**
     * The cast lets a builder typed for Any? call the load extension declared on
     * LiveDataScope<Any>.
     */
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(scope: LiveDataScope<Any?>) = (scope as LiveDataScope<Any>).load()
}
