package app.data.flow

import be.evvaria.meridianbet.core.usecase.model.GetStandardEventValue
import be.evvaria.meridianbet.core.wrapper.SuccessState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes each list of standard events of [event]'s sport that [upstream] reads on to the collector
 * as a SuccessState. Suspends until upstream completes.
 */
class StandardEventFlowHolder(
    private val upstream: Flow<Any?>,
    val event: GetStandardEventValue
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        upstream.collect { collector.emit(SuccessState(it)) }
    }
}
