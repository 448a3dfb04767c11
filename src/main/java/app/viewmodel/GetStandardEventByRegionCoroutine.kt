package app.viewmodel

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.asLiveData
import app.data.flow.EventByRegionFlow
import be.evvaria.meridianbet.core.usecase.model.GetStandardEventByRegionValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

/**
 * liveData block of [LiveSportsViewModel]: the active standard events of the value's sport and
 * region, read on IO and again on each change of the event table.
 */
class GetStandardEventByRegionCoroutine(
    private val viewModel: LiveSportsViewModel,
    private val value: GetStandardEventByRegionValue?
) : suspend (LiveDataScope<Any?>) -> Unit {

    override suspend fun invoke(scope: LiveDataScope<Any?>) {
        val flow = EventByRegionFlow(viewModel.marketsRepository.eventRepository, value!!).create()
            .flowOn(Dispatchers.IO)
        // emitSource drops any source this scope emitted before.
        scope.emitSource(FlowIndexMapper(flow, 21).asLiveData())
    }
}
