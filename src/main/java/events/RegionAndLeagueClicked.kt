package events

/**
 * A league was tapped in a list grouped by region, which unfolds both.
 */
data class RegionAndLeagueClicked(val regionId: Long, val leagueId: Long) : SearchItemEvent()
