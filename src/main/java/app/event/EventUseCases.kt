package app.event

import app.account.AccountInteractor
import app.data.flow.EventRepository
import be.evvaria.meridianbet.core.usecase.model.GetLiveEventsBySportValue
import be.evvaria.meridianbet.core.usecase.model.ResetEventHeaderValue
import be.evvaria.meridianbet.core.usecase.model.UpdateEventHeaderValue
import be.evvaria.meridianbet.core.wrapper.Result
import kotlinx.coroutines.delay

/**
 * The event actions of the sports screens: the stored events through [eventRepository], the
 * server's events through [interactor].
 */
class EventUseCases(
    val eventRepository: EventRepository,
    val interactor: AccountInteractor
) {

    /** The live events of the value's sport, fetched and stored. */
    suspend fun getEventsByLeague(value: GetLiveEventsBySportValue): Result<*> =
        interactor.getLiveEventsBySport(value)

    /** Clears the stored events after [delayMillis]. */
    suspend fun clearSportEvents(delayMillis: Long) {
        delay(delayMillis)
        eventRepository.clearAll()
    }

    /** Shows the game header at the value's position on the stored event. */
    suspend fun updateEventHeader(value: UpdateEventHeaderValue) {
        val event = eventRepository.getEventById(value.eventId) ?: return
        event.selectIndex(value.position)
        eventRepository.saveEvents(listOf(event))
    }

    /** With isReset, the stored event shows its first game header again. */
    suspend fun resetEventHeader(value: ResetEventHeaderValue) {
        if (!value.isReset) return
        val event = eventRepository.getEventById(value.eventId) ?: return
        event.selectIndex(0)
        eventRepository.saveEvents(listOf(event))
    }
}
