package app.data.flow

import be.evvaria.meridianbet.core.wrapper.SuccessState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes each list of stored home casino categories that [source] reads on to the collector, as
 * a SuccessState.
 */
class CategoryListCollector(private val source: Flow<Any?>) {

    suspend fun invoke(sink: FlowCollector<Any?>) {
        source.collect { sink.emit(SuccessState(it)) }
    }
}
