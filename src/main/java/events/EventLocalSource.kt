package events

/** The local source of the events: the events repository's database side. */
typealias EventLocalSource = app.data.flow.EventRepository
