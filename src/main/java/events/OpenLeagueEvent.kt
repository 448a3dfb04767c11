package events

/**
 * A league of the search results is to be opened: [leagueId] of sport [sportId]; [name] is the id
 * of the league's region, which the league page is opened under.
 */
data class OpenLeagueEvent(val leagueId: Long, val name: Long, val sportId: Long) : SearchItemEvent()
