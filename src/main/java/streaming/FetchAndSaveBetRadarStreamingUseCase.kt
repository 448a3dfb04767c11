package streaming

import be.evvaria.meridianbet.core.usecase.model.FetchAndSaveBetRadarStreamingValue
import be.evvaria.meridianbet.core.wrapper.ErrorResult
import be.evvaria.meridianbet.core.wrapper.Result
import be.evvaria.meridianbet.core.wrapper.SuccessState
import cache.BetRadarStreamCache
import repository.StreamingRepository

/**
 * Fetches which bet radar matches of a sport have a stream and keeps the mapping (bet radar id to
 * stream id) in BetRadarStreamCache.
 */
class FetchAndSaveBetRadarStreamingUseCase(
    private val streamingRepository: StreamingRepository
) {

    /**
     * A sport already in the cache is fetched again only with forceRefresh. On error the cached
     * mapping stays as it was.
     */
    suspend fun fetchAndSave(value: FetchAndSaveBetRadarStreamingValue): Result<Unit> {
        if (!value.forceRefresh && BetRadarStreamCache.streamIdsBySport.containsKey(value.sportId)) {
            return SuccessState(Unit)
        }
        val result = streamingRepository.remote.getBetRadarStreams(value.sportId)
        if (result is ErrorResult) {
            return ErrorResult(result.error)
        }
        val streams = HashMap<Long, Long>()
        (result as SuccessState).data?.forEach { streams[it.betRadarId] = it.streamId }
        BetRadarStreamCache.streamIdsBySport[value.sportId] = streams
        return SuccessState(Unit)
    }
}
