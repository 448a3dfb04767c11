/*
 * Forwards every league list the wrapped flow produces to the given collector as a SuccessState;
 * collect suspends until that flow completes or fails.
 */
package app.data.flow

import be.evvaria.meridianbet.core.room.model.LeagueModel as League
import be.evvaria.meridianbet.core.wrapper.SuccessState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LeagueCollector(
    private val leagueFlow: Flow<List<League>>
) {
    suspend fun collect(collector: FlowCollector<Any>) {
        leagueFlow.collect { leagues -> collector.emit(SuccessState(leagues)) }
    }
}
