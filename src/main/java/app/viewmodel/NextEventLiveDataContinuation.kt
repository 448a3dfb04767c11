package app.viewmodel

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.asLiveData
import app.data.flow.GamesByEventLoader
import be.evvaria.meridianbet.core.usecase.model.GetNextEventValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Loads the next-event data for the given event id on the IO dispatcher,
 * maps it and emits it as the scope's live data source.
 */
internal suspend fun nextEventLiveDataContinuation(
    scope: LiveDataScope<Any?>,
    viewModel: SportsListViewModel,
    eventId: Long,
) {
    // The second request field is always empty, so only the event id reaches the loader.
    val request = GetNextEventValue(eventId, "")
    val currentEventId = request.currentEventId
    val localDataSource = viewModel.eventLocalSource.eventRepository.localDataSource
    // Cold flow: the local source is queried only once the live data is observed, and on IO.
    val nextEvent = flow<Any?> {
        GamesByEventLoader(localDataSource, currentEventId)(this)
    }.flowOn(Dispatchers.IO)
    val liveData = MappedResultFlow(nextEvent, 21).asLiveData()
    scope.emitSource(liveData)
}
