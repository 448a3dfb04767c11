/*
 * Fetches standard regions and leagues for regionId, then empties the repository's league list and
 * posts the result to resultLiveData.
 */
package app.viewmodel

import be.evvaria.meridianbet.core.usecase.model.GetStandardRegionsAndLeaguesValue

class StandardRegionsAndLeaguesCoroutine(
    private val leaguesRepository: LeaguesRepository,
    private val regionId: Long,
    private val regions: ArrayList<Long>,
    private val leagues: ArrayList<Long>,
    private val standardOnly: Boolean,
    private val time: Long,
) {
    suspend operator fun invoke() {
        val leaguesList = leaguesRepository.leagueList
        // leagueIds takes the repository's leagueList, while the leagues argument fills
        // leagueNotSIds.
        val result = leaguesRepository.api.fetchSuspendable(
            GetStandardRegionsAndLeaguesValue(
                regionId = regionId,
                regionIds = regions,
                leagueIds = leaguesList,
                leagueNotSIds = leagues,
                withStandardEvents = standardOnly,
                time = time,
                mapper = LeaguesMapper(leaguesRepository, 2)
            )
        )
        // Cleared only after the fetch returns; a throwing fetch leaves the list intact.
        leaguesList.clear()
        leaguesRepository.resultLiveData.postResult(result)
    }
}
