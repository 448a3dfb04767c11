/*
 * Loads a league through the sports repository with both time bounds at zero, then posts to
 * defaultLeagueLiveData.
 */
package app.viewmodel

import be.evvaria.meridianbet.core.usecase.model.GetLeagueValue

suspend fun loadLeagueValueWithDefaults(
    viewModel: SportsViewModel,
    leagueId: Long,
) {
    val defaultLeagueLiveData = viewModel.defaultLeagueLiveData
    viewModel.sportsRepository.load(
        GetLeagueValue(leagueId, 0L, 0L),
    ).postResult(defaultLeagueLiveData)
}
