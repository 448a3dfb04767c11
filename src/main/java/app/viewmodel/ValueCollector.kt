package app.viewmodel

import be.evvaria.meridianbet.core.wrapper.LoadingResource
import be.evvaria.meridianbet.core.wrapper.Result
import kotlinx.coroutines.flow.FlowCollector

/**
 * A collector of FlowIndexMapper and FlowCollectorMapper: passes each value on to [source],
 * wrapping a [Result] in a LoadingResource as the view models' LiveData hold it; any other value
 * goes on unchanged. [kind] tells the mappings of the callers apart; every kind maps the same way.
 */
class ValueCollector(
    private val source: FlowCollector<Any?>,
    private val kind: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        source.emit(if (value is Result<*>) LoadingResource(value) else value)
    }
}

/**
 * The collector FlowIndexMapper picks for its first indexes; it maps as [ValueCollector] does.
 */
class ChainCollector(
    private val source: FlowCollector<Any?>,
    private val kind: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        source.emit(if (value is Result<*>) LoadingResource(value) else value)
    }
}
