/*
 * Loads an event by id through the event use case and, only on a SuccessState, posts a value
 * carrying just that id to eventLive.
 */
package app.viewmodel

import be.evvaria.meridianbet.core.usecase.model.GetEventByIdValue
import kotlinx.coroutines.CoroutineScope
import be.evvaria.meridianbet.core.wrapper.SuccessState

class GetEventByIdCoroutine(
    private val viewModel: AppViewModelEvents,
    private val eventId: Long
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val state = viewModel.eventUseCase.loadEvent(eventId)
        // Any other state posts nothing, so observers keep the previous value.
        if (state is SuccessState<*>) {
            viewModel.eventLive.postValue(
                GetEventByIdValue(eventId)
            )
        }
    }
}
