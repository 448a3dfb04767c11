package app.viewmodel

/**
 * Refreshes all data through the refresh use case.
 */
internal suspend fun suspendRefreshContinuation(viewModel: LiveSportsViewModel) {
    // Suspends the caller until refreshAll returns, and nothing is posted here.
    viewModel.refreshUseCase.refreshAll()
}
