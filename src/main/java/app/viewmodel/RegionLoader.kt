package app.viewmodel

import be.evvaria.meridianbet.core.usecase.model.GetRegionValue
import app.util.Clock

suspend fun loadRegions(viewModel: EventsViewModel, from: Long, to: Long) {
    val liveData = viewModel.regionsData
    val request = GetRegionValue(from, to)
    val result = viewModel.regionsRepository.execute(request)
    // from and to pass straight into the request; the result goes to regionsData.
    Clock.postResult(result, liveData)
}
