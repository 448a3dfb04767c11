package payout

import app.account.AccountInteractor
import notifications.NotificationInteractor
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Runs after a retail ticket was paid out to the account: the account, whose balance it raised,
 * is refreshed.
 */
class PayoutCompletedTask(
    private val interactor: AccountInteractor,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        (interactor.second as NotificationInteractor).refreshAccount()
    }
}
