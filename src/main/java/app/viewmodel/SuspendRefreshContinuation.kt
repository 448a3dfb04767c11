package app.viewmodel

import kotlinx.coroutines.CoroutineScope

/**
 * Starts the refresh of the standard offer that [viewModel] keeps, before the sport page asks for
 * its first content. [continuation] is unused.
 */
class SuspendRefreshContinuation(
    private val viewModel: LiveSportsViewModel,
    private val continuation: Any?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.reload()
    }
}
