/*
 * Refreshes the signed-in player's account from the remote source while keeping the locally stored
 * balance-hidden flag. It then copies a few account values into static fields of the base class,
 * saves the account, and tags analytics and push with the account id. refreshAccount drives that
 * whole path, and setSessionDuration passes its request straight to the remote source.
 */
package app.casino.sync

import be.evvaria.meridianbet.core.api.dto.request.SetSessionDurationRequest
import be.evvaria.meridianbet.core.api.dto.response.limit.SetSessionDurationPayload
import android.os.Bundle
import app.casino.repository.AccountRepository
import app.casino.repository.AuthRepository
import app.push.PushNotifications
import be.evvaria.meridianbet.core.room.model.MyAccountModel
import be.evvaria.meridianbet.core.wrapper.ErrorResult
import be.evvaria.meridianbet.core.wrapper.Result
import be.evvaria.meridianbet.core.wrapper.SuccessState
import com.google.android.gms.internal.measurement.f1_2
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics

class AccountRefreshUseCase(
    val accountRepository: AccountRepository,
    val authRepository: AuthRepository
) : f1_2() {

    suspend fun refreshAccount(): Result<Unit> {
        // A signed-out player is not an error: the refresh is skipped and reported as success.
        if (!authRepository.isLoggedIn()) {
            return SuccessState(Unit)
        }

        // The hidden-balance choice is local, so it is read before the fetch and copied onto the
        // fresh account that gets saved; with no stored account it is false.
        val hiddenBalance = accountRepository.getStoredAccount()?.isBalanceHidden ?: false

        return when (val result = accountRepository.remoteDataSource.getMyAccount()) {
            is ErrorResult -> {
                ErrorResult(result.error)
            }

            else -> {
                // Anything that is not an ErrorResult is cast to SuccessState. Its data may be
                // null, which skips the static fields and the save, but analytics and push still
                // run.
                val finalAccount = (result as SuccessState<MyAccountModel>).data
                if (finalAccount != null) {
                    finalAccount.isBalanceHidden = hiddenBalance
                    this.setCrashlytics(finalAccount)
                }
                this.logFirebaseEvent(finalAccount)
                // For a null account, toString on the null id gives the text "null", and that text
                // is what gets registered.
                PushNotifications.registerUserId(finalAccount?.accountId.toString())
                SuccessState(Unit)
            }
        }
    }

    /** Sets the account's session duration on the server. */
    suspend fun setSessionDuration(request: SetSessionDurationRequest): Result<SetSessionDurationPayload?> =
        accountRepository.remoteDataSource.setSessionDuration(request)

    private suspend fun setCrashlytics(finalAccount: MyAccountModel) {
        finalAccount.accountActivationMethod
        // Account id and last face recognition time are kept in shared static state
        f1_2.h = finalAccount.accountId.toLong()
        finalAccount.checkInAppId
        finalAccount.checkInStatus
        finalAccount.checkInSuccessTime
        f1_2.g = finalAccount.lastFaceRecognitionTime
        // Whether the player may set an automatic cash-out (read by the ticket details), as the start stores it.
        f1_2.f = finalAccount.enableAutomaticCashOut
        // The save comes last, after refreshAccount has set isBalanceHidden on this account.
        accountRepository.saveAccount(finalAccount)
    }

    private fun logFirebaseEvent(finalAccount: MyAccountModel?) {
        // A null account yields the string "null" here as well, for both the user id and the
        // default parameter.
        val accountId = finalAccount?.accountId.toString()
        val userIdClient = Firebase.analytics
        userIdClient.setUserId(accountId)
        val bundle = Bundle()
        bundle.putString("account_id", accountId)
        val parametersClient = Firebase.analytics
        parametersClient.setDefaultEventParameters(bundle)
    }
}
