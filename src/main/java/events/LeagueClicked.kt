package events

/**
 * A league of a sport's list was tapped, to fold or unfold it.
 */
data class LeagueClicked(val leagueId: Long) : SearchItemEvent()
