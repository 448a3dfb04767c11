package app.usecase

import app.network2.MeridianSessionSource
import be.evvaria.meridianbet.core.usecase.model.SignInValue
import be.evvaria.meridianbet.core.wrapper.Result

/**
 * The last step of a sign-in: the signed-in user's session is started on the server.
 */
class LoginGateway(private val sessionSource: MeridianSessionSource) {

    /** Starts (refreshes) the server session of the user just signed in with [value]. */
    suspend fun submit(value: SignInValue): Result<*> = sessionSource.refreshSession() as Result<*>
}
