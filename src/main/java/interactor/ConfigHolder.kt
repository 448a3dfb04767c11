package interactor

import app.actions.EventDao
import app.data.flow.EventRepository
import be.evvaria.meridianbet.core.wrapper.SuccessState
import com.bumptech.glide.e_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

/**
 * The configuration the footer view model reads its sports, casino and summary sections from: the
 * stored events and the initial configuration.
 */
class ConfigHolder(val eventRepository: EventRepository) {

    /** Other names the footer's sources give this holder and its events' DAO. */
    val gamesRepository: ConfigHolder get() = this
    val gamesDao: EventDao get() = eventRepository.eventDao

    fun getSortedEventRepository(): ConfigHolder = this

    /** A block that emits the stored events in the sport filter's order, once. */
    fun getEvents(): suspend FlowCollector<Any?>.() -> Unit = { emit(SuccessState(eventRepository.getSortedEvents())) }

    /** The initial configuration the app started with, once. */
    fun observe(): Flow<Any?> = flow { emit(SuccessState(e_2.h)) }
}
