package socket

import app.account.AccountInteractor
import app.socket.syncBalance
import be.evvaria.meridianbet.core.usecase.model.HandleSocketReponseValue
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Handles a balance update pushed over the socket: its balances go into the stored account
 * (app.socket.syncBalance), without reading the account again.
 */
class BalanceUpdateTask(
    private val interactor: AccountInteractor,
    private val value: HandleSocketReponseValue,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        syncBalance(interactor, value)
    }
}
