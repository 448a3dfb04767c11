package app.data.flow

import be.evvaria.meridianbet.core.room.model.EventModel as Event
import app.collectors.CollectAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class EventFlowCollector(private val flow: Flow<List<Event?>>) {
	
	/**
	 * Each list the wrapped flow emits is handed to CollectAction along with collector.
	 */
	suspend operator fun invoke(collector: FlowCollector<List<Event?>>) =
		flow.collect(CollectAction<List<Event>>(collector = collector, 29))
}
