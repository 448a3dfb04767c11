package app.event2

import app.data.flow.EventRepository

// every variant initializes the holder the same way
class EventRepositoryHolder(val eventRepository: EventRepository, variant: Int)
