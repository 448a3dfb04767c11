package app.viewmodel


/**
 * Fetches the stream for a given timestamp and posts the result
 * into [LiveSportsViewModel.navigationState].
 */
class TimedResultLoader(
    private val owner: LiveSportsViewModel,
    private val timestamp: Long
) {
    suspend fun load() {
        val result = owner.liveStreamUseCase.fetchBetRadarStream(timestamp)
        // The result is posted whether the fetch succeeded or failed, using the timestamp fixed at
        // construction.
        postResource(result, owner.navigationState)
    }
}
