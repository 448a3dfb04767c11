package events

/** The stored events (the events' database side). */
typealias EventCache = app.data.flow.EventRepository
