package request

/**
 * The parameters of an incoming link, read by the deeplink containers: the match, league, region
 * and sport ids, the section id, the casino game ("game&provider" or just the game), and a url
 * with its target id.
 */
data class RequestData(
    val matchId: Long = 0,
    val leagueId: Long = 0,
    val regionId: Int = 0,
    val sportId: Int = 0,
    val sectionId: String? = null,
    val casinoGame: String = "",
    val url: String? = null,
    val targetId: String? = null,
)
