/*
 * Decodes a JWT string with the Auth0 library and returns one named claim's value as a string.
 */
package be.evvaria.meridianbet.auth.data.utils

import com.auth0.android.jwt.Claim
import com.auth0.android.jwt.JWT

object GetAccountInfo {

    fun gerPropertyFromToken(token: String, property: String): String? {
        val jwt = JWT(token)
        val info: Claim = jwt.getClaim(property)
        return info.asString()

    }

}
