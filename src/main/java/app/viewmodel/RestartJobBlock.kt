package app.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch

/**
 * Restarts the refresh job by cancelling the current one and launching a new one.
 * Usage: invoke() waits for the previous job to finish cancelling, then launches a new one on the IO dispatcher.
 */
class RestartJobBlock(private val viewModel: LiveSportsViewModel) {
    suspend operator fun invoke() {
        // Waits until the old job has finished cancelling, so old and new refresh work do not
        // overlap.
        viewModel.refreshJob?.cancelAndJoin()
        viewModel.refreshJob = null
        // Tied to viewModelScope, so the job is cancelled when the view model is cleared.
        viewModel.refreshJob = viewModel.viewModelScope.launch(Dispatchers.IO) {
            DelayedRetryCoroutine2(viewModel)()
        }
    }
}
