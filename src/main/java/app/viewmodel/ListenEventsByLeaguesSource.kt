/*
 * Turns a league-events request into LiveData. The request's sport id and leagues select the event
 * repository's stream, which is wrapped in ResultMappingFlow and emitted as the scope's source.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.asLiveData
import app.data.ListenEventsByLeaguesBlock
import app.flow.FlowBlock
import be.evvaria.meridianbet.core.usecase.model.ListenEventsByLeaguesValue

class ListenEventsByLeaguesSource(
    private val viewModel: EventsViewModel3,
    private val request: ListenEventsByLeaguesValue?
) {
    suspend fun emit(scope: LiveDataScope<Any>) {
        val gateway = viewModel.gateway
        // request must be non-null here, or !! throws NullPointerException.
        val value = request!!
        val sportId = value.sportId
        val leagues = value.leagues
        val store = gateway.eventRepository.store
        val flow = FlowBlock(ListenEventsByLeaguesBlock(store, sportId, leagues, null))
        scope.emitSource(ResultMappingFlow(flow, 4).asLiveData())
    }
}
