package events

/**
 * A league of the search results is to be opened.
 */
data class OpenLeagueEvent(val leagueId: Long, val name: String, val sportId: Long) : SearchItemEvent()
