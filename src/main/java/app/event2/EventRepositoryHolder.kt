package app.event2

import app.casino.repository.EventRepository
import base.AccessSettings

// every variant initializes the holder the same way
class EventRepositoryHolder(val eventRepository: EventRepository, variant: Int)
    : AccessSettings()
