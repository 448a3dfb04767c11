/*
 * Wraps one call to the account interactor's navigation refresh as a suspend function taking a
 * coroutine scope, usable wherever such a block is expected.
 */
package navigation

import app.account.AccountInteractor
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Refreshes the stored account menu in the background.
 */
class NavigationRefreshTask(
    private val interactor: AccountInteractor,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        interactor.refreshAccountNavigation()
    }
}
