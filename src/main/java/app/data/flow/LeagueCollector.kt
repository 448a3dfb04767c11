package app.data.flow

import app.result.ResultState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LeagueCollector(
    private val leagueFlow: Flow<List<League>>
) {
    /**
     * Each league list is emitted as Success; errors from leagueFlow propagate.
     */
    suspend fun collect(collector: FlowCollector<Any>) {
        leagueFlow.collect { leagues -> collector.emit(ResultState.Success(leagues)) }
    }
}
