/*
 * Cancels any running ticket job, waits for it to stop, then resets the config store and posts the
 * outcome to successLive.
 */
package app.viewmodel

import kotlinx.coroutines.cancelAndJoin

class ResetLiveDataCoroutine(
        private val viewModel: TicketViewModel
) {
    suspend operator fun invoke() {
        viewModel.ticketJob?.cancelAndJoin()
        viewModel.ticketJob = null
        viewModel.successLive.postResult(viewModel.configStore.resetConfig())
    }
}
