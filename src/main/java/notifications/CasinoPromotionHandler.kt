package notifications

import app.casino.repository.AccountRepository
import app.casino.repository.AuthRepository
import app.casino.repository.SecureStorage
import app.credentials.CredentialStore
import be.evvaria.meridianbet.core.wrapper.Result
import be.evvaria.meridianbet.core.modelui.ChooseUserAccountUI
import be.evvaria.meridianbet.core.usecase.model.SignInValue
import be.evvaria.meridianbet.core.usecase.model.ResetPasswordValue
import be.evvaria.meridianbet.core.api.dto.request.ResetPasswordRequest

/**
 * The accounts saved on the device for quick sign-in: [credentialStore] reads them from
 * [secureStorage], where they are kept encrypted.
 */
class CasinoPromotionHandler(val accountRepository: AccountRepository, val authRepository: AuthRepository) {

    val secureStorage = SecureStorage(authRepository.contextProvider)

    val credentialStore = CredentialStore().also { it.storage = secureStorage }

    /**
     * Fetches the player's account again, with the casino promotion it takes part in; a failed
     * fetch keeps the stored account and gives its error.
     */
    suspend fun fetch(): Result<Unit> = accountRepository.refreshAccount()

    /** After a casino promotion's notification was answered: the account again, with the promotion. */
    suspend fun handlePromotion(): Result<Unit> = fetch()

    /** After the promotion progress sync: the account again, with the promotion's current state. */
    suspend fun syncPromotionReports(): Result<Unit> = fetch()

    /** Sets the new password of a password reset, with the code the account was sent. */
    suspend fun resetPassword(value: ResetPasswordValue): Result<Unit> = accountRepository.remoteDataSource.resetPassword(
        ResetPasswordRequest(value.code, value.accountId, value.newPassword, value.repeatedPassword)
    )

    companion object {
        /**
         * The saved accounts with the one just signed in to, serialized for storing: an account
         * with the same username is replaced, and the signed-in one comes last.
         */
        @JvmStatic
        fun wrapCredentials(signInValue: SignInValue, saved: List<ChooseUserAccountUI>): String {
            val list = ArrayList(saved.filter { it.username != signInValue.username })
            list.add(ChooseUserAccountUI(signInValue.username, signInValue.password))
            return CredentialStore.serializeCredentials(list)
        }
    }
}
