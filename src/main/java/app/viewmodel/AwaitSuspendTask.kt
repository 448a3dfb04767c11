package app.viewmodel

/**
 * Runs fetch() on the progress use case.
 * Usage: invoke() from a coroutine.
 */
class AwaitSuspendTask(private val viewModel: ProgressViewModel) {
    suspend operator fun invoke() {
        // Suspends until fetch() returns; any exception it throws reaches the caller.
        viewModel.progressUseCase.fetch()
    }
}
