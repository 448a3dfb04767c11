package app.viewmodel

import app.network2.MeridianService
import be.evvaria.meridianbet.core.wrapper.Result

/**
 * Refreshes the events that changed in the last [LeagueDeltaRepository.DEFAULT_WINDOW] ms.
 * [isRefreshing] marks the refresh as made until a job restart of [EventsPollingViewModel] clears it.
 */
class OutcomeRepository(private val service: MeridianService) {

    var isRefreshing = false

    suspend fun refresh(): Result<*> =
        service.getEventsDelta(ArrayList(), LeagueDeltaRepository.DEFAULT_WINDOW)
}
