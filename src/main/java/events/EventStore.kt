package events

/** The store of the virtual games' events (racing and number games) and their picks. */
typealias EventStore = app.data.flow.VirtualGamesRepository
