/*
 * Runs as a live data builder block. It takes the sport id from the request, builds an
 * AnnotatedEventFlow over the events repository, and moves its upstream work to Dispatchers.IO. It
 * then wraps the flow in FlowIndexMapper and lets the scope mirror the resulting LiveData.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.asLiveData
import be.evvaria.meridianbet.core.usecase.model.GetLiveEventsBySportValue
import app.flow.FlowBlock as BlockFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import app.viewmodel.FlowIndexMapper as W_2
import repository.AnnotatedEventFlow

/**
 * Loads the live events of a sport and emits them as the source of the live data scope.
 */
class LiveEventsBySportFetch(
    private val viewModel: LiveSportsViewModel,
    private val value: GetLiveEventsBySportValue?
) : suspend (LiveDataScope<Any?>) -> Unit {

    override suspend fun invoke(scope: LiveDataScope<Any?>) {
        val eventsRepository = viewModel.eventsRepository
        // value must not be null: a null request throws NullPointerException here before any flow
        // is built.
        val sportId = value!!.sportId
        val repository = eventsRepository.eventRepository.repository
        val blockFlow = AnnotatedEventFlow(repository, sportId, null)
        val buildFlow = BlockFlow(blockFlow).flowOn(Dispatchers.IO)
        val data: LiveData<Any?> = W_2(buildFlow, 25).asLiveData()
        scope.emitSource(data)
    }
}
