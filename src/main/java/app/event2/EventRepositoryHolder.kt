package app.event2

import app.data.flow.EventRepository
import base.AccessSettings
import be.evvaria.meridianbet.core.usecase.model.ChangeEventVisibilityValue

// every variant initializes the holder the same way
class EventRepositoryHolder(val eventRepository: EventRepository, variant: Int)
    : AccessSettings() {

    /** Stores the value's visibility as the state of its event. */
    suspend fun changeEventVisibility(value: ChangeEventVisibilityValue) {
        eventRepository.updateEventState(value.eventId, value.visibility)
    }
}
