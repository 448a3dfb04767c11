package app.viewmodel

import be.evvaria.meridianbet.core.usecase.model.GetRegionValue
import app.util.Clock
import app.sport.registration.RegistrationSportUseCases

suspend fun loadRegions(viewModel: EventsViewModel, from: Long, to: Long) {
    val liveData = viewModel.regionsData
    val request = GetRegionValue(from, to)
    val result = viewModel.regionsRepository.execute(request)
    // from and to pass straight into the request; the result goes to regionsData.
    Clock.postResult(result, liveData)
}

/** The region look-up the sport screen runs for the region it opens with (region id and sport id). */
val EventsViewModel.regionsRepository: RegistrationSportUseCases
    get() = ticketRepository

/** Looks the region of [value] up; the result is the region with its sport. */
suspend fun RegistrationSportUseCases.execute(value: GetRegionValue) = getRegionForNotification(value)
