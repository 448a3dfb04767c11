/*
 * Signs in through the launched home screen, waits for the live socket to connect, then books a
 * deposit straight on the server over plain HTTP and polls the toolbar until its balance text
 * changes. The deposit never goes through the app, so only the socket's push can bring the new
 * amount to the screen. The second test logs out and signs in again before the deposit, and keeps
 * polling the same SocketManager instance it fetched before logging out.
 */
package balance

import android.view.View
import android.widget.TextView
import app.platform.SocketManager
import app.viewmodels.ViewModelCreator
import be.evvaria.meridianbet.R
import be.evvaria.meridianbet.auth.AuthenticationManager
import be.evvaria.meridianbet.ui.HomeActivity
import be.evvaria.meridianbet.ui.StartLauncher
import be.evvaria.meridianbet.ui.StubServerRule
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The toolbar's balance and its live updates: a deposit confirmed on the server reaches the
 * signed-in app over the socket's account-balance-update channel, and the toolbar shows it.
 */
@RunWith(RobolectricTestRunner::class)
class BalanceUpdateTest {

    @get:Rule val server = StubServerRule()

    @Test
    fun aDepositConfirmedOnTheServerShowsInTheToolbarOverTheSocket() {
        val activity = StartLauncher.start(server)
        StartLauncher.signIn(activity)
        val socket = ViewModelCreator.instance(SocketManager::class.java)
        // connected() is read through a safe call, so a socket not yet created counts as not
        // connected until the 30 s run ends.
        StartLauncher.run(30_000) { socket.socket?.connected() == true }
        assertTrue("the socket connects", socket.socket?.connected() == true)
        // Its subscription reaches the server.
        StartLauncher.run(1_000) { false }
        // Read only after the settle, so the baseline is the balance already shown after sign-in,
        // not an empty or loading text.
        val before = balance(activity)

        val token = AuthenticationManager.getAccessToken(activity.application)!!
        depositElsewhere(token)
        // The server's own balance after the deposit; the !! fails the test if the response has no
        // such field.
        val standard = Regex("\"standardBalanceAmount\":([0-9.]+)").find(call("GET", "api/v1/account/balance", token, null))!!.groupValues[1]

        StartLauncher.run(30_000) { balance(activity) != before }
        assertNotEquals(before, balance(activity))
        // Locale.ROOT keeps the separator a dot, so 1234.5 becomes "1234.50" and then "123450".
        val digits = String.format(Locale.ROOT, "%.2f", standard.toDouble()).replace(".", "")
        // Dots and commas are stripped from the shown text too, so a grouped "1,234.50" also
        // reduces to "123450" and contains the digits.
        assertTrue(balance(activity), balance(activity).replace(".", "").replace(",", "").contains(digits))
    }

    /** Logged out and signed in again, the player's deposit still shows over the socket. */
    @Test
    fun afterLoggingOutAndSigningInAgainADepositStillShowsOverTheSocket() {
        val activity = StartLauncher.start(server)
        StartLauncher.signIn(activity)
        val socket = ViewModelCreator.instance(SocketManager::class.java)
        StartLauncher.run(30_000) { socket.socket?.connected() == true }
        // The socket is polled again after signing back in, because logging out may close it.
        StartLauncher.logOut(activity)
        StartLauncher.run(1_000) { false }
        StartLauncher.signIn(activity)
        StartLauncher.run(30_000) { socket.socket?.connected() == true }
        StartLauncher.run(1_000) { false }
        val before = balance(activity)

        val token = AuthenticationManager.getAccessToken(activity.application)!!
        depositElsewhere(token)

        StartLauncher.run(30_000) { balance(activity) != before }
        assertNotEquals(before, balance(activity))
    }

    /** Another device deposits 1000 and its provider confirms it: the server books it. */
    private fun depositElsewhere(token: String) {
        // The provider outcome is posted before the deposit exists, so it is already set when the
        // payment is created and then checked.
        call("POST", "stub/provider?outcome=paid", null, null)
        val payment = call("POST", "api/v2/deposit", token, """{"paymentMethodId":"crypto-deposit","amount":1000}""")
        // The payment id is the first "P" with six digits in the deposit response; this GET is the
        // confirming step after which the server books the amount.
        call("GET", "api/v2/payment/" + Regex("P\\d{6}").find(payment)!!.value, token, null)
    }

    private fun balance(activity: HomeActivity) =
        activity.findViewById<View>(R.id.button_balance).findViewById<TextView>(2131363760).text.toString()

    /**
     * A null token sends no Authorization header, and a null body sends no body and no content
     * type. Any status but 200 fails the test with the path as its message, and the connection is
     * closed once the body has been read.
     */
    private fun call(method: String, path: String, token: String?, body: String?): String {
        val connection = URL(server.baseUrl() + path).openConnection() as HttpURLConnection
        connection.requestMethod = method
        if (token != null) connection.setRequestProperty("Authorization", "Bearer $token")
        if (body != null) {
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write(body.toByteArray()) }
        }
        assertEquals(path, 200, connection.responseCode)
        return connection.inputStream.bufferedReader().readText().also { connection.disconnect() }
    }
}
