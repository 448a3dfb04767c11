/*
 * Fetches a launch result for the requested game and passes it, with the view model's launch
 * LiveData, to postResult.
 */
package app.viewmodel

import be.evvaria.meridianbet.core.usecase.model.CasinoLaunchGameValue

class CasinoLaunchGameLiveData(
    val viewModel: CasinoViewModel,
    val request: CasinoLaunchGameValue
) {
    suspend operator fun invoke() {
        val liveData = viewModel.launchLiveData
        val resource = viewModel.launchResult.getLaunchResult(request)
        postResult(resource, liveData)
    }
}
