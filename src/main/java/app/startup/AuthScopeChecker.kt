package app.startup

import app.casino.repository.AuthRepository
import be.evvaria.meridianbet.auth.AuthenticationManager
import be.evvaria.meridianbet.core.wrapper.ErrorResult
import be.evvaria.meridianbet.core.wrapper.SuccessState

class AuthScopeChecker(private val authRepository: AuthRepository) {
    suspend fun loadAuthScope(): Any {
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
