package app.games

/**
 * The screen whose game view model lists the event's games (markets): the event details, whose
 * reload refreshes the games and the event.
 */
typealias GamesFragment = app.event.detail.EventDetailFragment
