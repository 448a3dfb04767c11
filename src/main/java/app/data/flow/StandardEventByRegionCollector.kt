package app.data.flow

import be.evvaria.meridianbet.core.usecase.model.GetStandardEventByRegionValue
import app.data.flow.AccountEmitLambda
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StandardEventByRegionCollector(
    private val source: Flow<Any?>,
    private val params: GetStandardEventByRegionValue,

    ) {
    /**
     * Collects source through an AccountEmitLambda that holds both collector and params.
     */
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        source.collect(AccountEmitLambda(16, collector, params))
    }

    /** The same as [invoke], under the name the region flow calls it by. */
    suspend fun collect(collector: FlowCollector<Any?>) = invoke(collector)
}
