package app.data.flow

/**
 * The name the standard event collector gives [EventRepository].
 */
typealias EventRepository3 = EventRepository
