/*
 * Adapts a flow of navigation item lists into a suspend function over a collector, so it can be
 * passed where a block is expected; each list is emitted as SuccessState.
 */
package app.data.flow

import be.evvaria.meridianbet.core.room.model.NavigationItemModel as NavigationEntity
import be.evvaria.meridianbet.core.wrapper.SuccessState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NavigationItemsCollector(
    private val itemFlow: Flow<List<NavigationEntity>>
) : suspend (FlowCollector<Any?>) -> Unit {

    /** The form the event flows pass: the stored rows' flow and the (unused) continuation. */
    @Suppress("UNCHECKED_CAST")
    constructor(itemFlow: Flow<*>, continuation: Any?) : this(itemFlow as Flow<List<NavigationEntity>>)

    /**
     * Passing the nullable collector to collect compiles because FlowCollector is contravariant in
     * its type.
     */
    override suspend fun invoke(collector: FlowCollector<Any?>) = collect(collector)

    suspend fun collect(collector: FlowCollector<Any>) {
        itemFlow.collect { items -> collector.emit(SuccessState(items)) }
    }
}
