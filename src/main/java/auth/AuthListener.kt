package auth

import authresult.AuthResult
import payload.Payload

/**
 * Receives the outcome of a phone-number sign-in: a result from the auth server, or an error.
 */
interface AuthListener {
    fun onAuthResult(result: AuthResult)

    fun onError(error: Payload)
}
