package leagues

/** A league offered by the search screen: what is needed to open it, and its [name]. */
data class SearchLeagueItem(
    val leagueId: Long,
    val regionId: Long,
    val sportId: Long,
    val name: String,
)
