package app.event2

import app.data.flow.EventRepository
import base.AccessSettings

// every variant initializes the holder the same way
class EventRepositoryHolder(val eventRepository: EventRepository, variant: Int)
    : AccessSettings()
