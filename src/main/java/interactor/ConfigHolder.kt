package interactor

import app.actions.EventDao
import app.data.flow.EventRepository
import app.viewmodel.getTopEvents
import be.evvaria.meridianbet.core.wrapper.SuccessState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map

/**
 * The store the footer view model reads its sports, casino and highlights sections from: the
 * stored events.
 */
class ConfigHolder(val eventRepository: EventRepository) {

    /** Other names the footer's sources give this holder and its events' DAO. */
    val gamesRepository: ConfigHolder get() = this
    val gamesDao: EventDao get() = eventRepository.eventDao

    fun getSortedEventRepository(): ConfigHolder = this

    /** A block that emits the stored events in the sport filter's order, once. */
    fun getEvents(): suspend FlowCollector<Any?>.() -> Unit = { emit(SuccessState(eventRepository.getSortedEvents())) }

    /** The highlights: the stored top events, again on each change of the event table. */
    fun observe(): Flow<Any?> = gamesDao.getTopEvents().map { SuccessState(it) }
}
