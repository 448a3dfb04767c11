package repository

/**
 * The match streams: their remote source.
 */
class StreamingRepository(
    val remote: StreamingRemoteSource
)
