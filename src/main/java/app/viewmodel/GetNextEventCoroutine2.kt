/*
 * Suspend function object that calls the next-event use case for one event id, with an empty
 * second argument, and returns its result as Any?.
 */
package app.viewmodel

import be.evvaria.meridianbet.core.usecase.model.GetNextEventValue
import kotlinx.coroutines.CoroutineScope

class GetNextEventCoroutine2(
    val viewModel: NextEventViewModel,
    val eventId: Long,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        return viewModel.getNextEventUseCase(
            GetNextEventValue(eventId, "")
        )
    }

}
