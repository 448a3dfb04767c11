package app.casino.repository

import app.session.SessionProvider
import android.content.Context
import app.error.MessageException
import app.error.NotLoggedInError
import be.evvaria.meridianbet.auth.AuthenticationManager
import be.evvaria.meridianbet.auth.data.errors.ApiError
import be.evvaria.meridianbet.auth.data.errors.CustomError
import be.evvaria.meridianbet.auth.data.errors.ThrowableError
import be.evvaria.meridianbet.auth.data.remote.calls.ErrorAuthState
import be.evvaria.meridianbet.common.util.LanguageUtil
import be.evvaria.meridianbet.core.usecase.model.SignInValue
import be.evvaria.meridianbet.core.wrapper.ErrorResult
import be.evvaria.meridianbet.core.wrapper.Result
import be.evvaria.meridianbet.core.wrapper.SuccessState

/**
 * The user's session with the token server, through AuthenticationManager and the token it keeps
 * for contextProvider. A guest has a token too; a user counts as logged in when the stored token's
 * scope contains ACCOUNT.
 */
class AuthRepository(val contextProvider: Context) : SessionProvider {

    /** The session the socket and marketing helpers ask whether a user is signed in: this one. */
    override val sessionRepository: AuthRepository get() = this

    fun isLoggedIn(): Boolean = AuthenticationManager.isLogged(contextProvider)

    /**
     * The same check as [isLoggedIn].
     */
    fun isAuthenticated(): Boolean = isLoggedIn()

    /**
     * The scope of the stored token, or null when no token is stored.
     */
    fun loadAuthScope(): String? = AuthenticationManager.getTokenScope(contextProvider)

    /**
     * Ends the session with the token server. The stored token is dropped either way; a failed
     * call gives NotLoggedInError.
     */
    suspend fun logout(): Result<Unit> =
        when (AuthenticationManager.logout(contextProvider)) {
            is ErrorAuthState -> ErrorResult(NotLoggedInError)
            else -> SuccessState(Unit)
        }

    /** This repository, under the name the session-end action reads it by. */
    val balanceRemoteSource: AuthRepository get() = this

    /** This repository, under the name the session's timed refresh reads it by. */
    val dataSource: AuthRepository get() = this

    /**
     * Renews the session's token with its refresh token (the token server's refresh grant) and
     * stores the new one; a refused renewal gives NotLoggedInError.
     */
    suspend fun refresh(): Result<Unit> =
        when (AuthenticationManager.refreshToken(contextProvider)) {
            is ErrorAuthState -> ErrorResult(NotLoggedInError)
            else -> SuccessState(Unit)
        }

    /** Ends the session as [logout] does; not being logged in is the error callers tolerate. */
    suspend fun checkBalance(): Result<Unit> = logout()

    /**
     * Signs in with the token server and stores the tokens. A refusal gives a MessageException
     * with the server's text (or the failure's message).
     */
    suspend fun signIn(value: SignInValue): Result<Unit> {
        val locale = LanguageUtil.getLocaleForWithCountry(LanguageUtil.selectedLanguage(), true).replace('-', '_')
        return when (val state = AuthenticationManager.login(value.username, value.password, contextProvider, locale, value.isLoginWithOtp)) {
            is ErrorAuthState -> {
                val message = when (val error = state.error) {
                    is CustomError -> error.data
                    is ThrowableError -> error.throwable.message ?: ""
                    is ApiError -> error.errorResponse.errorDescription ?: error.errorResponse.error ?: ""
                    else -> ""
                }
                ErrorResult(MessageException(message))
            }
            else -> SuccessState(Unit)
        }
    }
}
