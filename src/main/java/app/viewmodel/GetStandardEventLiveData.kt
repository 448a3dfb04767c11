/*
 * Builds a LiveData source for one standard event. A collector over the event repository's data
 * source emits into a flow that runs on the IO dispatcher. That flow is wrapped in FlowIndexMapper
 * before it becomes the scope's source.
 */
package app.viewmodel

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.asLiveData
import be.evvaria.meridianbet.core.usecase.model.GetStandardEventValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import app.data.flow.StandardEventCollector
import app.flow.FlowBlock

class GetStandardEventLiveData(
    private val repository: LiveSportsViewModel,
    private val request: GetStandardEventValue?,
) {
    suspend operator fun invoke(liveDataScope: LiveDataScope<Any?>) {
        val holder = repository.sportsRepository

        // The request must be non-null; a null request throws NullPointerException here.
        val collector = StandardEventCollector(holder.eventRepository.dataSource, request!!)
        val flow = FlowBlock<Any?> { collector.collect(this) }.flowOn(Dispatchers.IO)

        val data = app.viewmodel.FlowIndexMapper(flow, 23).asLiveData()

        liveDataScope.emitSource(data)

    }
}
