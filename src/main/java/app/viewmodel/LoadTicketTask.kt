package app.viewmodel

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the ticket whose code was typed in the ticket dialog: fetches and stores it through
 * [TicketViewModel.loadTicket].
 */
class LoadTicketTask(
    private val viewModel: TicketViewModel,
    private val ticketId: String,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.loadTicket(ticketId)
    }
}
