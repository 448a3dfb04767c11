package app.data.flow

/**
 * The name the standard event collector and the session refresh give [EventRepository].
 */
typealias EventRepository3 = EventRepository
