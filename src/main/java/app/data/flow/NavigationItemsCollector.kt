package app.data.flow

import be.evvaria.meridianbet.core.room.model.NavigationItemModel as NavigationEntity
import be.evvaria.meridianbet.core.wrapper.SuccessState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NavigationItemsCollector(
    private val itemFlow: Flow<List<NavigationEntity>>
) {
    /**
     * Each item list is emitted as Success; errors from itemFlow propagate.
     */
    suspend fun collect(collector: FlowCollector<Any>) {
        itemFlow.collect { items -> collector.emit(SuccessState(items)) }
    }
}
