package settings

import app.casino.repository.AccountRepository

/**
 * The account settings (default payin, ...) live in the stored account: refreshing fetches the
 * account again.
 */
class AccountSettingsUseCase(val accountRepository: AccountRepository) {
    suspend fun refresh() {
        accountRepository.refreshAccount()
    }
}
