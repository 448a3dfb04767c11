package app.viewmodel

/**
 * Loads the current state through the view model's state loader.
 * Usage: invoke() from a coroutine.
 */
class AwaitStateTask(private val viewModel: CasinoViewModel) {
    suspend operator fun invoke() {
        // Suspends until load() completes; nothing is posted or returned here.
        viewModel.stateLoader.load()
    }
}
