/*
 * Loads one league's data for the given time window and posts the result to leagueLiveData.
 */
package app.viewmodel

import be.evvaria.meridianbet.core.usecase.model.GetLeagueValue

suspend fun loadLeagueValueLiveData(
    viewModel: SportsViewModel,
    leagueId: Long,
    fromTime: Long,
    toTime: Long,
) {
    val leagueLiveData = viewModel.leagueLiveData
    viewModel.leagueRepository.load(
        GetLeagueValue(leagueId, fromTime, toTime),
    ).postResult(leagueLiveData)
}
