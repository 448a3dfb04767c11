package app.viewmodel

import kotlinx.coroutines.CoroutineScope
import app.util.Clock

/**
 * Posts the double value through the region use case and publishes the result to [TicketViewModel.submitLive].
 */
class DoubleValuePost(
    private val viewModel: TicketViewModel,
    private val doubleValue: Double?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val liveData = viewModel.submitLive
        // A null doubleValue is passed on unchanged. Observers of submitLive receive the result,
        // not the caller.
        Clock.postResult(viewModel.regionUseCase.postDoubleValue(doubleValue), liveData)
    }
}
