/*
 * Updates the sport leads for the timestamp, posts the result to the banner state, then clears
 * prefetchStarted.
 */
package app.viewmodel


class ResetLoadingCall(
    val viewModel: LiveSportsViewModel,
    val timestamp: Long
) {
    suspend operator fun invoke() {
        val resource = viewModel.sportsRepository.updateSportleadLeads(timestamp)

        postResult(resource, viewModel.bannerState)
        viewModel.prefetchStarted = false
    }
}
