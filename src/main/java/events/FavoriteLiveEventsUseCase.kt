package events

import app.data.flow.EventRepository
import be.evvaria.meridianbet.core.room.model.EventModel
import be.evvaria.meridianbet.core.wrapper.Result
import be.evvaria.meridianbet.core.wrapper.SuccessState

/**
 * The live events the user marked as favorite, served in place of a sport's live events.
 */
class FavoriteLiveEventsUseCase(val eventRepository: EventRepository) {
    suspend fun load(): Result<List<EventModel>> {
        val favoriteIds = eventRepository.getFavoriteEventIds()
        return SuccessState(eventRepository.getLiveEvents().filter { favoriteIds.contains(it.id) })
    }
}
