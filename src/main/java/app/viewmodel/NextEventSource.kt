/*
 * Turns the current event id into a LiveData of the following event: load builds a flow over the
 * game DAO through GameByEventLoader, runs it on the IO dispatcher, maps it with ResultFlowMapper
 * and passes it to the scope with emitSource.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.asLiveData
import be.evvaria.meridianbet.core.usecase.model.GetNextEventValue
import app.data.flow.GameByEventLoader
import app.flow.FlowBlock as BlockFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import be.evvaria.meridianbet.core.wrapper.LoadingResource as Resource

/**
 * Resolves the event that follows the current one and emits it
 * into the LiveData scope.
 */
class NextEventSource(
    private val owner: SportsListViewModel,
    private val eventId: Long?
) {
    suspend fun load(scope: LiveDataScope<Resource>) {
        val eventSource = owner.eventSource
        // A null eventId throws NullPointerException here, before any flow is built.
        val ctx = GetNextEventValue(eventId!!, "")
        val currentEventId = ctx.currentEventId
        val gameDao = eventSource.gameRepository.gameDao
        val nextEventFlow = BlockFlow(GameByEventLoader(gameDao, currentEventId, null))
            .flowOn(Dispatchers.IO)
        scope.emitSource(ResultFlowMapper(nextEventFlow, 20).asLiveData())
    }
}
