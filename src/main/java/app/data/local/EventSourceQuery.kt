package app.data.local

import androidx.room.CoroutinesRoom
import app.actions.EventDao
import app.viewmodel.toUIModel
import be.evvaria.meridianbet.core.wrapper.SuccessState
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map

/** Emits the rows of the stored live events, again on each change of the event table. */
class EventSourceQuery(private val eventDao: EventDao) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        val events = CoroutinesRoom.createFlow(eventDao.database, false, arrayOf("event"), Callable { eventDao.liveEvents.map { it.toUIModel() } })
        collector.emitAll(events.map { SuccessState(it) })
    }
}
