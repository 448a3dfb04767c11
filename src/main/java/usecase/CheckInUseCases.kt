package usecase

import app.casino.repository.AccountRepository
import be.evvaria.meridianbet.core.api.dto.response.checkin.CheckInTokenResponse
import be.evvaria.meridianbet.core.wrapper.Result

/**
 * The identity check-in: the token the verification SDK is started with.
 */
class CheckInUseCases(val accountRepository: AccountRepository) {
    suspend fun fetchCheckInToken(): Result<CheckInTokenResponse?> = accountRepository.remote.getCheckInToken()
}
