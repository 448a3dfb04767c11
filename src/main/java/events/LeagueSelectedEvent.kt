package events

/**
 * A league was picked in the search; its events are loaded from the first page.
 */
data class LeagueSelectedEvent(val leagueId: Long) : SearchItemEvent()
