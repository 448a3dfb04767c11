/*
 * Builds a flow through GameByEventLoader on the event DAO for the request's currentEventId and
 * runs it on Dispatchers.Default. It then maps the flow and hands the resulting LiveData to the
 * scope's emitSource, which replaces any earlier source of that scope.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.asLiveData
import app.data.flow.GameByEventLoader
import app.flow.FlowBlock as BlockFlow
import be.evvaria.meridianbet.core.usecase.model.GetNextEventValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

suspend fun loadEventSource(liveDataScope: LiveDataScope<Resource<ArrayList<Game<Any?>>>?>, apiRepository: ApiRepository, eventId: Long?) {
    val eventLocalSource = apiRepository.eventLocalSource
    // A null eventId throws here, before any query starts.
    val request = GetNextEventValue(eventId!!, "")
    val currentEventId = request.currentEventId
    val eventDao = eventLocalSource.eventRepository.eventDao
    val events = BlockFlow(GameByEventLoader(eventDao, currentEventId, null)).flowOn(Dispatchers.Default)
    // 18 selects which of MappedFlow's transformations is applied to the events
    liveDataScope.emitSource(MappedFlow(events, 18).asLiveData())
}
