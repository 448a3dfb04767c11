/*
 * Builds LiveData for one event: the event data source is read by request.eventId on the IO
 * dispatcher, FlowIndexMapper wraps the flow with 19, and the result becomes the scope's source.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.asLiveData
import app.flow.FlowBlock as SuspendFlow
import be.evvaria.meridianbet.core.usecase.model.GetEventByIdValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import app.viewmodel.FlowIndexMapper as W_2

class EventByIdLiveData(
    private val viewModel: LiveSportsViewModel,
    private val request: GetEventByIdValue,
) {
    suspend operator fun invoke(scope: LiveDataScope<Any?>) {
        val dataSource = viewModel.prefsRepository
            .eventRepository
            .dataSource
        // Emits a single value, which may be null, as the Any? typing allows.
        val source = SuspendFlow<Any?> { emit(dataSource.getEventById(request.eventId)) }
            .flowOn(Dispatchers.IO)
        scope.emitSource(W_2(source, 19).asLiveData())
    }
}
