package app.data.local

import app.actions.EventDao
import app.data.flow.EventRepository
import app.data.flow.LeagueEventsCollector
import be.evvaria.meridianbet.core.usecase.model.GetStandardEventByLeagueValue
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits a loading state, then the active standard events of the value's sport and league, again
 * on each change of the event table (LeagueEventsCollector).
 */
class StandardEventsByLeagueQuery(
    private val eventDao: EventDao,
    private val value: GetStandardEventByLeagueValue
) : suspend (FlowCollector<Any?>) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        LeagueEventsCollector(EventRepository(eventDao, null), value).collect(collector as FlowCollector<Any>)
    }
}
