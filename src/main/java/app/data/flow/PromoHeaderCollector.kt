package app.data.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** The casino promotion headers' collector: the same forwarding, under the name their flow gives it. */
typealias PromoHeaderFlowHolder = PromoHeaderCollector

class PromoHeaderCollector(
    private val source: Flow<Any?>
) : suspend (FlowCollector<Any?>) -> Unit {

    /** As a flow block (FlowBlock), it collects into its collector. */
    override suspend fun invoke(sink: FlowCollector<Any?>) = collect(sink)

    /**
     * Suspends until source completes; every value goes to sink through AccountEmitLambda.
     */
    suspend fun collect(sink: FlowCollector<Any?>) {
        val collector = AccountEmitLambda(sink, 21)
        source.collect(collector)
    }
}
