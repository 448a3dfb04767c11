package app.viewmodel

/**
 * Refreshes a single event by its id.
 */
internal suspend fun eventRefreshContinuation(viewModel: LiveSportsViewModel, eventId: Long) {
    // Suspends until refreshEvent returns, and its result is discarded.
    viewModel.eventDetailsUseCase.refreshEvent(eventId)
}
