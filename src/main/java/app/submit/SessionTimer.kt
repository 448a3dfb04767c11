package app.submit

import be.evvaria.meridianbet.core.wrapper.ErrorResult
import be.evvaria.meridianbet.core.wrapper.Result
import be.evvaria.meridianbet.core.wrapper.SuccessState
import submit.SubmitAuthorizationChecker

/** Waits before a submitted ticket's authorization is checked. */
class SessionTimer(private val checker: SubmitAuthorizationChecker) {

    /**
     * Waits [millis] ms, then checks the submit authorization ([SubmitAuthorizationChecker.check]);
     * its failure is passed on.
     */
    suspend fun delay(millis: Long): Result<Unit> =
        when (val result = checker.check(millis)) {
            is ErrorResult -> result
            is SuccessState -> SuccessState(Unit)
        }
}
