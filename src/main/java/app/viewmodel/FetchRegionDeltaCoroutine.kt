/*
 * After a fixed eight-second pause, requests the standard delta for the region and delta id from
 * the market repository. The request is skipped while that repository flags a load in progress.
 */
package app.viewmodel

import be.evvaria.meridianbet.core.usecase.model.FetchStandardByRegionDeltaValue
import kotlinx.coroutines.delay
import be.evvaria.meridianbet.core.wrapper.SuccessState

class FetchRegionDeltaCoroutine(
    private val regionId: Long,
    private val deltaId: Long,
    private val repository: EventsPollingViewModel,
) {
    suspend fun invoke() {
        delay(8000L)

        val marketRepository = repository.marketRepository

        val value = FetchStandardByRegionDeltaValue(regionId, deltaId)

        // A fetch already in progress is not started again
        val result = if (marketRepository.isLoading) {
            val response = SuccessState(Unit)
            response
        } else {
            // The flag is set before the request, so overlapping polls skip the fetch.
            marketRepository.isLoading = true
            val response = marketRepository.fetchStandardByRegionDelta(value)

            response
        }

    }
}
