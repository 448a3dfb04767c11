package app.data.flow

import app.result.ResultState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NavigationItemsCollector(
    private val itemFlow: Flow<List<NavigationEntity>>
) {
    /**
     * Each item list is emitted as Success; errors from itemFlow propagate.
     */
    suspend fun collect(collector: FlowCollector<Any>) {
        itemFlow.collect { items -> collector.emit(ResultState.Success(items)) }
    }
}
