package app.data.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PromoHeaderCollector(
    private val source: Flow<Any?>
) {
    /**
     * Suspends until source completes; every value goes to sink through AccountEmitLambda.
     */
    suspend fun collect(sink: FlowCollector<Any?>) {
        val collector = AccountEmitLambda(sink, 21)
        source.collect(collector)
    }
}
