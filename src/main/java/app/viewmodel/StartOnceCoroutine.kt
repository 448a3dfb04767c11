package app.viewmodel

class StartOnceCoroutine(
    private val viewModel: EventsPollingViewModel,
) {
    suspend fun invoke() {
        // Starts the ticket repository only on the first call.
        viewModel.ticketRepository.run {
            if (!started) {
                // Set before start(), so a throwing start() is never retried.
                started = true
                start()
            }
        }
    }
}
