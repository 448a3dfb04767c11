/*
 * Wraps the sport id in a GetNextEventValue and returns the result of the view model's next-event
 * use case, suspending until it completes.
 */
package app.viewmodel

import be.evvaria.meridianbet.core.usecase.model.GetNextEventValue
import kotlinx.coroutines.CoroutineScope

class GetNextEventCoroutine3(
    private val viewModel: AppSessionViewModel,
    private val sportId: Long
) {
    suspend fun run(scope: CoroutineScope): Any {
        val value = GetNextEventValue(sportId, "")
        return viewModel.nextEventUseCase.getNextEvent(value)
    }
}
