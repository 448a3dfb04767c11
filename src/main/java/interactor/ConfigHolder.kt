package interactor

import app.data.flow.EventRepository
import app.data.flow.HomeCasinoRepository
import app.viewmodel.getTopEvents
import be.evvaria.meridianbet.core.wrapper.SuccessState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map

/**
 * The store the footer view model reads its sports, casino and highlights sections from: the
 * stored events and the home page's casino games.
 */
class ConfigHolder(val eventRepository: EventRepository, val gamesRepository: HomeCasinoRepository) {

    fun getSortedEventRepository(): ConfigHolder = this

    /** A block that emits the stored events in the sport filter's order, once. */
    fun getEvents(): suspend FlowCollector<Any?>.() -> Unit = { emit(SuccessState(eventRepository.getSortedEvents())) }

    /** The highlights: the stored top events, again on each change of the event table. */
    fun observe(): Flow<Any?> = eventRepository.eventDao.getTopEvents().map { SuccessState(it) }
}
