/*
 * Fetches standings for one sport, league and region, optionally live only, and posts the result
 * to standingsLive.
 */
package app.viewmodel

import app.util.Clock
import be.evvaria.meridianbet.core.api.dto.request.GetStandardByLeagueRequest

internal class FetchStandardLeagueCoroutine(
    private val owner: SportsViewModel,
    private val sportId: Long,
    private val leagueId: Long,
    private val regionId: Long,
    private val liveOnly: Boolean,
) {
    suspend operator fun invoke() {
        val result = owner.standingsRepository.fetchStandardByLeague(GetStandardByLeagueRequest(sportId, leagueId, regionId, liveOnly))
        Clock.postResult(result, owner.standingsLive)
        // Cleared only after posting, so a throw above leaves isFetching true.
        owner.isFetching = false
    }
}
