package app.viewmodel

import kotlinx.coroutines.CoroutineScope

/**
 * The launch block of [DashboardViewModel.load]: loads the blinking state (loadBlinking).
 */
class BlinkingJob2(private val viewModel: DashboardViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        loadBlinking(viewModel)
    }
}
