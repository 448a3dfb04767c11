package be.evvaria.meridianbet.core.modelui

/**
 * Where a promotion banner leads.
 */
sealed class OpenPromo {
    /** A casino game, started from [url]. */
    data class OpenGame(val url: String) : OpenPromo()

    /** A web page. */
    data class OpenDefault(val url: String) : OpenPromo()

    data class OpenLeague(val leagueId: Long, val regionId: Long, val sportId: Long) : OpenPromo()

    /** A match; only the first id is opened. */
    data class OpenMatch(val matchIds: List<String>) : OpenPromo()

    data class OpenRegion(val regionId: Int, val sportId: Long) : OpenPromo()

    data class OpenSport(val sportId: Long) : OpenPromo()

    data class OpenSection(val sectionId: Int) : OpenPromo()
}
