package app.viewmodel

/**
 * Coroutine body that passes [delayMillis] to the tracking use case of the LiveSportsViewModel.
 */
class DelayBlock(
    private val owner: LiveSportsViewModel,
    private val delayMillis: Long
) {
    suspend fun invoke() {
        // delayMillis is passed through unchanged; this block does not itself wait.
        owner.trackingUseCase.clearSportEvents(delayMillis)
    }
}
