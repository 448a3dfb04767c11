package userprofile

import app.casino.sync.AccountRefreshUseCase
import kotlinx.coroutines.CoroutineScope

/**
 * Fetches the signed-in user's account again (after the casino screen showed the lifetime net
 * profit); a failed fetch keeps the stored account.
 */
class RefreshUserProfile(private val useCase: AccountRefreshUseCase) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        useCase.refreshAccount()
    }
}
