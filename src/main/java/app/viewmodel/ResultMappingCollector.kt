package app.viewmodel

import be.evvaria.meridianbet.core.wrapper.LoadingResource
import be.evvaria.meridianbet.core.wrapper.Result
import kotlinx.coroutines.flow.FlowCollector

class ResultMappingCollector(
    private val source: FlowCollector<Any>,
    private val kind: Int
) : FlowCollector<Any?> {
    // Every kind wraps the incoming result the same way.
    override suspend fun emit(value: Any?) {
        // A null or non-Result value fails the cast and throws, so nothing is emitted.
        return source.emit(LoadingResource(value as Result<*>))
    }
}
