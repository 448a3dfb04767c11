package app.event2

import app.data.flow.EventRepository
import base.AccessSettings
import be.evvaria.meridianbet.core.usecase.model.ChangeEventVisibilityValue
import be.evvaria.meridianbet.core.room.model.EventModel
import be.evvaria.meridianbet.core.wrapper.Result
import be.evvaria.meridianbet.core.wrapper.SuccessState

// every variant initializes the holder the same way
class EventRepositoryHolder(val eventRepository: EventRepository, variant: Int)
    : AccessSettings() {

    /** Stores the value's visibility as the state of its event. */
    suspend fun changeEventVisibility(value: ChangeEventVisibilityValue) {
        eventRepository.updateEventState(value.eventId, value.visibility)
    }

    /** The stored event [eventId] the sport lead banner shows; no data when it is not stored. */
    suspend fun updateSportleadLeads(eventId: Long): Result<EventModel?> = SuccessState(eventRepository.getEventById(eventId))
}
