/*
 * Cancels the owner's pending report job, waits for it to finish, then clears the reference.
 */
package app.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelAndJoin

private class CancelPendingRequestBlock(
    private val owner: TicketViewModel,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        owner.reportJob?.cancelAndJoin()
        owner.reportJob = null
    }
}
