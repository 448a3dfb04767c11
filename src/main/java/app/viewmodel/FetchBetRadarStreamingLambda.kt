/*
 * Suspend function object that asks bettingUseCase to fetch and save BetRadar streaming for the
 * stored streamingId; nothing is returned or passed on.
 */
package app.viewmodel

import be.evvaria.meridianbet.core.usecase.model.FetchAndSaveBetRadarStreamingValue
import kotlinx.coroutines.CoroutineScope

class FetchBetRadarStreamingLambda constructor(private val repository : LiveSportsViewModel, private val streamingId : Long): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        repository.bettingUseCase.fetchAndSaveBetRadarStreaming(FetchAndSaveBetRadarStreamingValue(streamingId))
    }
}
