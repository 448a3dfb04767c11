package app.auth

import android.util.Log

import be.evvaria.meridianbet.auth.data.errors.ApiError
import be.evvaria.meridianbet.auth.data.remote.calls.ErrorAuthState

import kotlin.coroutines.Continuation

import kotlinx.coroutines.CoroutineScope

/**
 * This triggers a refresh as a side effect. It logs only when the refresh fails with a 401, and
 * discards the result.
 */
internal suspend fun AuthInterceptor.logAuthError() {
    be.evvaria.meridianbet.auth.AuthenticationManager.refreshToken(this@logAuthError.context)
        .takeIf {
            it is ErrorAuthState<*> && (it.error as? ApiError)?.errorResponse?.statusCode.let { code ->
                code != null && code == 401
            }
        }
        ?.let {
            Log.e("OTISLO U KURAC", "OTISLO - MeridianAuthorizedApiInterceptor")
        }
}

/**
 * The block that AuthInterceptor runs blocking: [logAuthError] on its interceptor. The completion
 * it is built with is unused; the coroutine that runs it supplies its own.
 */
internal class AuthErrorLoggingCoroutine(
    private val interceptor: AuthInterceptor,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        interceptor.logAuthError()
    }
}
