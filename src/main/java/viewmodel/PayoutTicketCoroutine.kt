package viewmodel

import app.viewmodel.TicketViewModel
import app.viewmodel.payoutRetailTicketTask
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Pays out retail ticket [ticketId] at terminal [terminalId] through [viewModel]; the result is
 * posted to the view model's live data.
 */
class PayoutTicketCoroutine(
    private val terminalId: Int,
    private val ticketId: String,
    completion: Continuation<*>?,
    private val viewModel: TicketViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        payoutRetailTicketTask(viewModel, ticketId, terminalId)
    }
}
