/*
 * Fetches stream data for one event or for one sport through the streaming API. Each call is a
 * suspend function whose outcome always arrives as a Result, so callers need no try/catch of their
 * own.
 */
package repository

import api.response.ApiResponseWrapper
import app.auth.StreamingApi
import app.error.ExceptionError
import be.evvaria.meridianbet.core.api.dto.response.streaming.BetRadarStreamResponse
import be.evvaria.meridianbet.core.api.dto.response.streaming.GetStreamingByEventResponse
import be.evvaria.meridianbet.core.wrapper.ErrorResult
import be.evvaria.meridianbet.core.wrapper.Result
import retrofit2.Retrofit

/**
 * The calls of [StreamingApi] for the match streams. ApiResponseWrapper converts each response,
 * and any exception becomes an ErrorResult instead of propagating.
 */
class StreamingRemoteSource(
    private val streamingApi: StreamingApi,
    private val retrofit: Retrofit,
) {

    /**
     * username may be null and is handed to the API as it is.
     */
    suspend fun getStreamingByEvent(streamId: Long, username: String?): Result<GetStreamingByEventResponse> {
        return try {
            ApiResponseWrapper(streamingApi.getStreamingByEvent(streamId, username), retrofit).toApiResult()
        } catch (e: Exception) {
            ErrorResult(ExceptionError(e))
        }
    }

    /**
     * The success payload may itself be null, so callers must handle a null list as well as an
     * ErrorResult.
     */
    suspend fun getBetRadarStreams(sportId: Long): Result<List<BetRadarStreamResponse>?> {
        return try {
            ApiResponseWrapper(streamingApi.getBetRadarStreams(sportId), retrofit).toApiResult()
        } catch (e: Exception) {
            ErrorResult(ExceptionError(e))
        }
    }
}
