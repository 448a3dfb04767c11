package notifications

import app.casino.repository.AccountRepository

/**
 * Follow-up of money movements (donations, retail payouts): the account is fetched again so the
 * balance and its notifications are current.
 */
class NotificationInteractor(val accountRepository: AccountRepository) {
    suspend fun refreshAccount() {
        accountRepository.refreshAccount()
    }

    /** The same as [refreshAccount] (ChangeNotificationStateUseCase calls it so). */
    suspend operator fun invoke() = refreshAccount()
}
