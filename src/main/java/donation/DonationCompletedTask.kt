package donation

import app.account.AccountInteractor
import notifications.NotificationInteractor
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Runs after a donation went through: the account, whose balance it lowered, is refreshed.
 */
class DonationCompletedTask(
    private val interactor: AccountInteractor,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        (interactor.second as NotificationInteractor).refreshAccount()
    }
}
