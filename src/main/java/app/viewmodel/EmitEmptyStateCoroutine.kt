/*
 * Suspend function object that pushes a ResponseState.SuccessState wrapping an empty string into
 * the ticket view model's oddsMapper.
 */
package app.viewmodel

import app.model.ResponseState
import kotlinx.coroutines.CoroutineScope

class EmitEmptyStateCoroutine(
    val viewModel: TicketViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.oddsMapper.emit(
            ResponseState.SuccessState("")
        )
    }

}
