package be.evvaria.meridianbet.core.api.dto.request

/**
 * Asks for one page of the standard events of a league; resetPage starts again at the first page.
 */
data class GetStandardByLeagueRequest(
    val sportId: Long,
    val leagueId: Long,
    val regionId: Long,
    val resetPage: Boolean
) {
    var page: Int = 0
}
