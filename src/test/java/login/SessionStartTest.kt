package login

import android.view.View
import be.evvaria.meridianbet.R
import be.evvaria.meridianbet.auth.AuthenticationManager
import be.evvaria.meridianbet.auth.data.local.dao.AuthDao
import be.evvaria.meridianbet.ui.StartLauncher
import be.evvaria.meridianbet.ui.StubServerRule
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The session refresh at the start: a saved session's token is renewed as soon as the app
 * starts (WaitForSignalJob), while it is still valid, not only once it has run out.
 */
@RunWith(RobolectricTestRunner::class)
class SessionStartTest {

    @get:Rule val server = StubServerRule()

    @Test
    fun aSavedSessionsTokenIsRenewedAtTheNextStart() {
        val first = StartLauncher.start(server)
        StartLauncher.signIn(first)
        val dao = AuthDao(first)
        val token = dao.getAccessToken()
        // Half of the token's hour passes: the token still works, so no call is refused for it.
        (URL(server.baseUrl() + "stub/clock?advanceMinutes=30").openConnection() as HttpURLConnection).apply { requestMethod = "POST" }.responseCode
        val activity = StartLauncher.start(server)
        StartLauncher.run(30_000) { dao.getAccessToken() != token && activity.findViewById<View>(R.id.button_balance).visibility == View.VISIBLE }
        fun balance(access: String?) = (URL(server.baseUrl() + "api/v1/account/balance").openConnection() as HttpURLConnection)
            .apply { setRequestProperty("Authorization", "Bearer $access") }.responseCode
        assertEquals(200, balance(dao.getAccessToken()))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.button_balance).visibility)
    }

    @Test
    fun aSignInJustAfterHomeShowsStaysSignedIn() {
        // The guest token's refresh that the start sends is still on its way when the player signs in.
        val activity = StartLauncher.start(server, settle = 1_500)
        StartLauncher.signIn(activity)
        StartLauncher.run(5_000) { false }
        val balance = (URL(server.baseUrl() + "api/v1/account/balance").openConnection() as HttpURLConnection)
            .apply { setRequestProperty("Authorization", "Bearer " + AuthDao(activity).getAccessToken()) }.responseCode
        assertEquals(200, balance)
        assertTrue(AuthenticationManager.isLogged(activity) && activity.findViewById<View>(R.id.button_balance).visibility == View.VISIBLE)
    }
}
