package app.data.flow

import be.evvaria.meridianbet.core.wrapper.SuccessState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The loader [ActiveEventsFlow] runs through FlowBlock: each list the event query gives is emitted
 * as a success, as the league query does.
 */
class ActiveEventsTransformer(
    private val source: Flow<*>,
    private val argument: Any?
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        source.collect { events -> collector.emit(SuccessState(events)) }
    }
}
