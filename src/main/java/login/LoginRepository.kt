package login

import android.content.Context
import app.error.MessageException
import be.evvaria.meridianbet.auth.AuthenticationManager
import be.evvaria.meridianbet.auth.data.errors.CustomError
import be.evvaria.meridianbet.auth.data.errors.ThrowableError
import be.evvaria.meridianbet.auth.data.remote.calls.ErrorAuthState
import be.evvaria.meridianbet.core.usecase.model.SignInValue
import be.evvaria.meridianbet.core.wrapper.ErrorResult
import be.evvaria.meridianbet.core.wrapper.Result
import be.evvaria.meridianbet.core.wrapper.SuccessState

/**
 * The step before a user's sign-in: the app's own (guest) token from the token server, which the
 * sign-in request is made with.
 */
class LoginRepository(private val contextProvider: Context) {

    /**
     * Gets and stores the guest token for the sign-in of [value]. A refusal gives a
     * MessageException with the server's text (or the failure's message).
     */
    suspend fun login(value: SignInValue): Result<Unit> =
        when (val state = AuthenticationManager.authGuestUser(contextProvider)) {
            is ErrorAuthState -> {
                val message = when (val error = state.error) {
                    is CustomError -> error.data
                    is ThrowableError -> error.throwable.message ?: ""
                    else -> ""
                }
                ErrorResult(MessageException(message))
            }
            else -> SuccessState(Unit)
        }
}
