/*
 * Collects a flow of nullable selection results for an event into a downstream collector through a
 * SelectionCollector, which also receives the request params, the GameSyncWriter and the value 5.
 */
package app.data.flow

import be.evvaria.meridianbet.core.usecase.model.GetSelectionsByEventIdValue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SelectionsByEventCollector(
    private val flow: Flow<NavigationResponse<SelectionsByEventIdDatabase?>>,
    private val params: GetSelectionsByEventIdValue,
    private val dao: GameSyncWriter,
) {
    suspend fun collect(collector: FlowCollector<NavigationResponse<SelectionsByEventId?>>) {
        flow.collect(SelectionCollector(collector, params, dao, 5))
    }
}
