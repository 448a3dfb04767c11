package betting

import be.evvaria.meridianbet.core.usecase.model.FetchAndSaveBetRadarStreamingValue
import be.evvaria.meridianbet.core.wrapper.Result
import streaming.FetchAndSaveBetRadarStreamingUseCase

/**
 * The betting actions of the live sports screens (the bet radar streaming among them).
 */
class BettingUseCase(
    private val fetchAndSaveBetRadarStreamingUseCase: FetchAndSaveBetRadarStreamingUseCase
) {

    suspend fun fetchAndSaveBetRadarStreaming(value: FetchAndSaveBetRadarStreamingValue): Result<Unit> =
        fetchAndSaveBetRadarStreamingUseCase.fetchAndSave(value)
}
