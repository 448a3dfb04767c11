package app.viewmodel

import kotlinx.coroutines.cancelAndJoin

suspend fun clearPendingJob(viewModel: LiveSportsViewModel) {
    // Suspends until refreshJob's cancellation completes, and only then clears refreshJob.
    viewModel.refreshJob?.cancelAndJoin()
    viewModel.refreshJob = null
}
