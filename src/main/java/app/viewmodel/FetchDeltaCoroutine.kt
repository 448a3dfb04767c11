/*
 * Waits for the given delay, then requests the standard delta for the id, unless the events
 * repository already reports a load in progress.
 */
package app.viewmodel

import be.evvaria.meridianbet.core.usecase.model.FetchStandardDeltaValue
import kotlinx.coroutines.delay
import be.evvaria.meridianbet.core.wrapper.SuccessState

class FetchDeltaCoroutine(
    private val delayMillis: Long,
    private val deltaId: Long,
    private val repository: EventsPollingViewModel,
) {
    suspend fun invoke() {
        delay(delayMillis)
        val leagueDeltaRepository = repository.eventsRepository
        val value = FetchStandardDeltaValue(deltaId)

        // A fetch already in progress is not started again
        val result = if (leagueDeltaRepository.isLoading) {
            val success = SuccessState(Unit)
            success
        } else {
            // The flag is set before the request, so a poll that arrives while this fetch runs
            // takes the SuccessState branch.
            leagueDeltaRepository.isLoading = true
            val response = leagueDeltaRepository.fetchStandardDelta(value)

            response
        }
    }
}
