package app.ticket.jalvedor

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Launched on the slip's lifecycle once a deposit-and-payin answer has come ([arity] is the
 * coroutine's parameter count, 2). It holds nothing of the slip: the slip's new state reaches it
 * through the ticket's flows, so there is nothing left to run here.
 */
class TicketFragmentCoroutine(
    private val arity: Int,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    }
}
