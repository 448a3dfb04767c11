package ticket

import app.account.AccountInteractor
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Runs after a ticket is saved: the ticket interactor the saving interactor holds (a kind 19
 * one) brings the selection cache and bet boost groups in line with the saved ticket.
 */
class TicketSavedTask(
    private val interactor: AccountInteractor,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        (interactor.second as AccountInteractor).execute()
    }
}
