/*
 * Answers OkHttp 401 challenges for a signed-in session by refreshing the access token, which
 * blocks the calling network thread, and replaying the failed request with whatever token
 * AuthenticationManager holds afterwards. A refresh that itself fails with 401 turns the session
 * into a guest one through AppUseCases before the replay.
 */
package app.auth

import android.content.Context
import android.util.Log

import app.usecase.AppUseCases

import be.evvaria.meridianbet.auth.data.errors.ApiError
import be.evvaria.meridianbet.auth.data.remote.calls.ErrorAuthState

import kotlinx.coroutines.runBlocking

import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class MeridianAuthenticator constructor(private val context: Context, private val authRepository: AppUseCases) : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? =
        if (be.evvaria.meridianbet.auth.AuthenticationManager.getAccessToken(context).isNullOrEmpty().not() && response.code == 401) {

            // Worked example: a first 401 has no prior response, so the loop ends with
            // responseCount 2, a second gives 3 and a third 4, which is over the limit, so at most
            // two replays happen.
            var priorResponse: Response? = response
            var responseCount = 1

            // counts every response of the chain, this one included
            while (priorResponse != null) {
                priorResponse = priorResponse.priorResponse
                responseCount++
            }

            if (responseCount > 3) {
                null
            } else {
                // -- refreshes the token synchronously; a rejected refresh falls back to a guest session
                runBlocking<Unit> {
                    val authResult = be.evvaria.meridianbet.auth.AuthenticationManager.refreshToken(context)
                    if (authResult !is ErrorAuthState<*>) return@runBlocking
                    (authResult.error as? ApiError)?.errorResponse?.statusCode?.takeIf { it == 401 } ?: return@runBlocking
                    authRepository.handleLoggedOutUser()
                    be.evvaria.meridianbet.auth.AuthenticationManager.authGuestUser(context)
                    Log.e("OTISLO U KURAC", "OTISLO - MeridianAuthenticator")
                }
                val newRequest = response.request.newBuilder()
                // The token is read again after the refresh block so the replay carries the
                // refreshed or guest token; header() replaces any Authorization value the failed
                // request had.
                newRequest.header("Authorization", "Bearer ${be.evvaria.meridianbet.auth.AuthenticationManager.getAccessToken(context)}")
                newRequest.build()
            }
        } else {
            null
        }
}
