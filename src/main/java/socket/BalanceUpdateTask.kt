package socket

import app.account.AccountInteractor
import app.casino.repository.AccountRepository
import be.evvaria.meridianbet.core.usecase.model.HandleSocketReponseValue
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Handles a balance update pushed over the socket: the account, balances included, is fetched
 * again and stored.
 */
class BalanceUpdateTask(
    private val interactor: AccountInteractor,
    private val value: HandleSocketReponseValue,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        (interactor.second as AccountRepository).refreshAccount()
    }
}
