package be.evvaria.meridianbet.core.api.dto.response.streaming

/**
 * A bet radar match that has a stream, and the stream's id.
 */
data class BetRadarStreamResponse(
    val betRadarId: Long,
    val streamId: Long
)
