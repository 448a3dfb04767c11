/*
 * Forwards every list of navigation items from the wrapped flow to the collector as a
 * SuccessState; upstream errors propagate unchanged to whoever calls collect.
 */
package app.data.flow

import be.evvaria.meridianbet.core.room.model.NavigationItemModel as NavigationEntity
import be.evvaria.meridianbet.core.wrapper.SuccessState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LeagueNavigationCollector(
    private val leagueFlow: Flow<List<NavigationEntity>>
) {
    suspend fun collect(collector: FlowCollector<Any>) {
        leagueFlow.collect { leagues -> collector.emit(SuccessState(leagues)) }
    }
}
