/*
 * Retrofit calls for match streaming. getStreamingInfo and the api/v1/streaming paths resolve
 * against the base URL. The arena stream calls instead take a URL built by the caller through
 * @Url, and an absolute URL there replaces the base URL for that request.
 */
package app.auth

import be.evvaria.meridianbet.core.api.dto.response.arenastream.ArenaStreamEventsResponse
import be.evvaria.meridianbet.core.api.dto.response.arenastream.ArenaStreamForEventResponse
import be.evvaria.meridianbet.core.api.dto.response.arenastream.ArenaStreamTokenResponse
import be.evvaria.meridianbet.core.api.dto.response.streaming.BetRadarStreamResponse
import be.evvaria.meridianbet.core.api.dto.response.streaming.GetStreamingByEventResponse
import be.evvaria.meridianbet.core.api.dto.response.streaming.StreamingInfoResponse

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface StreamingApi {

    @GET("odds_json_group.json")
    suspend fun getStreamingInfo(
    ): Response<StreamingInfoResponse>

    /** The stream of a match, for the user [username]. */
    @GET("api/v1/streaming/{streamId}")
    suspend fun getStreamingByEvent(
        @Path("streamId") streamId: Long,
        @Query("username") username: String?,
    ): Response<GetStreamingByEventResponse>

    /** Which bet radar matches of the sport [sportId] have a stream, and its id. */
    @GET("api/v1/streaming/sport/{sportId}")
    suspend fun getBetRadarStreams(
        @Path("sportId") sportId: Long,
    ): Response<List<BetRadarStreamResponse>>

    /**
     * The three arena calls differ only in their response type, so the URL alone decides which
     * endpoint is hit and how the reply must be parsed.
     */
    @GET
    suspend fun getArenaStreamForEvent(
        @Url url: String,
    ): Response<ArenaStreamForEventResponse>

    @GET
    suspend fun getArenaStreamEvents(
        @Url url: String,
    ): Response<ArenaStreamEventsResponse>

    @GET
    suspend fun getArenaStreamToken(
        @Url url: String,
    ): Response<ArenaStreamTokenResponse>

}
