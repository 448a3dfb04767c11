package be.evvaria.meridianbet.core.api.dto.response.streaming

/**
 * What streams are available.
 */
class StreamingInfoResponse
