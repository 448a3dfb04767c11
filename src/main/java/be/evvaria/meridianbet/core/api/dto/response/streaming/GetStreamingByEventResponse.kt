package be.evvaria.meridianbet.core.api.dto.response.streaming

/**
 * The stream of an event, by its URL.
 */
data class GetStreamingByEventResponse(
    val url: String?
)
