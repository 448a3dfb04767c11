/*
 * Builds a three-part token from two Base64url-encoded JSON parts and a fixed third part. It
 * checks that gerPropertyFromToken returns string claims from the middle part, returns null for a
 * claim that is absent, and throws on a string with no dots.
 */
package be.evvaria.meridianbet.auth.data.utils

import android.app.Application
import android.util.Base64
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The session reads the account's details from the claims of the token that the auth server signs. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GetAccountInfoTest {

    /**
     * URL-safe, unpadded and unwrapped, so no part holds '=', '+', '/' or a line break, the same
     * form the segments of real tokens take.
     */
    private fun part(json: String) =
        Base64.encodeToString(json.toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)

    private val token = part("""{"alg":"HS256","typ":"JWT"}""") + "." +
        part("""{"sub":"42","username":"ana","currency":"EUR","exp":4102444800}""") + ".c2ln"

    @Test
    fun readsStringClaimsAndNullForAbsentOnes() {
        assertEquals("ana", GetAccountInfo.gerPropertyFromToken(token, "username"))
        assertEquals("EUR", GetAccountInfo.gerPropertyFromToken(token, "currency"))
        assertNull(GetAccountInfo.gerPropertyFromToken(token, "missing"))
    }

    /**
     * Any Exception subclass passes; the test does not pin down which one.
     */
    @Test(expected = Exception::class)
    fun malformedTokenThrows() {
        GetAccountInfo.gerPropertyFromToken("not-a-token", "username")
    }
}
