package usecase

import app.casino.repository.AccountRepository
import be.evvaria.meridianbet.core.api.dto.response.checkin.CheckInApplicationResponse
import be.evvaria.meridianbet.core.api.dto.response.checkin.CheckInTokenResponse
import be.evvaria.meridianbet.core.wrapper.Result

/**
 * The identity check-in: the token the verification SDK is started with.
 */
class CheckInUseCases(val accountRepository: AccountRepository) {
    suspend fun fetchCheckInToken(): Result<CheckInTokenResponse?> = accountRepository.remote.getCheckInToken()

    /** The state of the check-in application [appId] ("processing", then "done" with a verdict). */
    suspend fun getApplication(appId: String): Result<CheckInApplicationResponse?> = accountRepository.remote.getCheckInApplication(appId)
}
