package app.startup

import app.casino.repository.AuthRepository
import app.casino.repository.RegistrationConfigurationDao
import be.evvaria.meridianbet.core.api.dto.request.SmsActivationRequest
import be.evvaria.meridianbet.core.modelui.SmsActivationUI
import be.evvaria.meridianbet.core.wrapper.Result
import be.evvaria.meridianbet.auth.AuthenticationManager
import be.evvaria.meridianbet.core.wrapper.ErrorResult
import be.evvaria.meridianbet.core.wrapper.SuccessState

class AuthScopeChecker(
    private val authRepository: AuthRepository,
    private val registrationRepository: RegistrationConfigurationDao
) {
    /** Activates the registered account with the code of the activation SMS sent to the request's phone. */
    suspend fun activateSms(request: SmsActivationRequest): Result<SmsActivationUI?> =
        registrationRepository.registrationDataSource.confirmSmsActivation(request)

    suspend fun loadAuthScope(): Any {
        // With no token stored (a first start, or after a log-out) the app takes its own guest
        // token first, so that a guest's requests (the ticket slip, a quick ticket) have a session.
        if (AuthenticationManager.getAccessToken(authRepository.contextProvider) == null) {
            AuthenticationManager.authGuestUser(authRepository.contextProvider)
        }
        // This always returns success, with the token scope formatted into a display string.
        val scope = "SCOPE: ${AuthenticationManager.getTokenScope(authRepository.contextProvider)}"
        return SuccessState(scope)
    }
}

class CheckBalanceAction(private val authRepository: AuthRepository) {
    suspend fun execute(): Any {
        val result = authRepository.balanceRemoteSource.checkBalance()
        // Only errors other than the tolerated one are passed on.
        if (result is ErrorResult && result.error != ErrorType.TOLERATED) {
            return ErrorResult(result.error)
        }
        // The tolerated error also ends here, so callers see it as plain success.
        return SuccessState(Unit)
    }
}
