package app.viewmodel

import kotlinx.coroutines.cancelAndJoin

suspend fun clearPendingJob(viewModel: LiveSportsViewModel) {
    // Suspends until refreshJob's cancellation completes, and only then clears liveJob.
    viewModel.refreshJob?.cancelAndJoin()
    viewModel.liveJob = null
}
