package myaccount

import app.casino.repository.AccountRepository
import be.evvaria.meridianbet.core.modelui.MyAccountUI
import be.evvaria.meridianbet.core.usecase.model.GetMyAccountValue
import be.evvaria.meridianbet.core.wrapper.ErrorResult
import be.evvaria.meridianbet.core.wrapper.Result
import be.evvaria.meridianbet.core.wrapper.SuccessState

/**
 * The signed-in player's account as the screens show it. A guest gets a success without data.
 */
class MyAccountUseCase(private val accountRepository: AccountRepository) {

    /** A value at each change of the stored account. */
    fun accountChanges() = accountRepository.accountChanges()

    /**
     * With forceRefresh the account is fetched from the server first; a failed fetch gives its
     * error. Otherwise the stored account is read.
     */
    suspend fun getMyAccount(value: GetMyAccountValue): Result<MyAccountUI?> {
        if (value.forceRefresh) {
            val refresh = accountRepository.refreshAccount()
            if (refresh is ErrorResult) return ErrorResult(refresh.error)
        }
        val account = accountRepository.getMyAccount() ?: return SuccessState(null)
        return SuccessState(
            MyAccountUI(
                accountId = account.accountId.toLong(),
                firstName = account.firstName,
                lastName = account.lastName,
                email = account.email,
                phone = account.phone,
                country = account.country,
                city = account.city,
                postalCode = account.postalCode,
                street = account.street,
                gender = account.gender,
                birthdate = account.birthdate,
                personalId = account.personalId,
                passportNumber = account.passportNumber,
                notificationLanguage = account.notificationLanguage,
                newsletterEmail = account.newsletterEmail,
                newsletterSms = account.newsletterSms,
                newsletterPush = account.newsletterPush,
                defaultPayin = account.defaultPayin,
                balances = account.balances,
                isBalanceHidden = account.isBalanceHidden,
                externalAccountInfo = account.externalAccountInfo,
                isVisibleVerifiedBlinkingButton = account.verified == false,
                isVisibleVerifiedProfileCircle = account.verified == false
            )
        )
    }
}
