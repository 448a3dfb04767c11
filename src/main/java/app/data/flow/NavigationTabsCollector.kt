package app.data.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * Passes every list of navigation tabs that [source] emits on to the loader's collector; returns
 * when source completes.
 */
class NavigationTabsCollector(private val source: Flow<Any?>) {

    suspend fun collectInto(collector: FlowCollector<Any?>) {
        collector.emitAll(source)
    }
}
