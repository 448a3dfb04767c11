package app.dialogs

import android.app.AlertDialog as PlatformAlertDialog
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.access.AccessSettings
import com.google.gson.JsonParser
import be.evvaria.meridianbet.R
import be.evvaria.meridianbet.ui.HomeActivity
import be.evvaria.meridianbet.ui.StartLauncher
import be.evvaria.meridianbet.ui.StubServerRule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import popups.CustomToastDialog
import util.ResourceHelper

/**
 * Reality check and net balance: with the session timer set here to one hour, started an hour
 * ago, signing in shows the reality check, and OK lets the player go on. A start with the player
 * signed in shows the net balance the server computes, casino stakes and wins included.
 */
@RunWith(RobolectricTestRunner::class)
class RealityCheckTest {

    @get:Rule val server = StubServerRule()

    @After
    fun resetAccessSettings() {
        AccessSettings.job?.cancel()
        AccessSettings.accessLimit = null
        AccessSettings.lastFetchTime = 0L
        AccessSettings.isWaiting = false
    }

    @Test
    fun theSessionsHourUpShowsTheRealityCheckAndTheNextStartTheNetBalance() {
        val activity = StartLauncher.start(server)
        // This run of the app has counted an hour under the one-hour limit already, with no timer left
        // running from an earlier test in this JVM.
        AccessSettings.job?.cancel()
        AccessSettings.isWaiting = false
        AccessSettings.accessLimit = "ONE_HOUR"
        AccessSettings.lastFetchTime = System.currentTimeMillis() - 3_600_500L
        StartLauncher.signIn(activity, wait = false)
        StartLauncher.run(30_000) { realityCheck(activity) != null }
        val dialog = realityCheck(activity)!!.dialog as AlertDialog
        val message = dialog.findViewById<TextView>(android.R.id.message)!!.text.toString()
        assertEquals(ResourceHelper.getString(R.string.personal_limits_session_duration, activity), message)
        dialog.getButton(PlatformAlertDialog.BUTTON_POSITIVE).performClick()
        StartLauncher.run(30_000) { realityCheck(activity) == null && activity.findViewById<View>(R.id.button_balance).visibility == View.VISIBLE }
        assertNull(realityCheck(activity))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.button_balance).visibility)

        // A casino stake of 300 and a win of 100 in game 501; the next start, signed in: the player's
        // lifetime net result from the server, with the casino's.
        val token = server.token()
        val session = JsonParser.parseString(server.call("GET", "api/v1/casino/games/501/launch?launchType=REAL", null, token)).asJsonObject["sessionId"].asString
        server.call("POST", "casino/play/$session/bet?stake=300", "", token)
        server.call("POST", "casino/play/$session/win?amount=100", "", token)
        val again = StartLauncher.start(server, 0)
        StartLauncher.run(30_000) { netBalance(again)?.view != null }
        val texts = StartLauncher.texts(netBalance(again)!!.requireView())
        assertTrue(texts.toString(), texts.any { "Ana" in it } && texts.any { "1001" in it } && texts.any { it.startsWith("-200.00") })
    }

    private fun realityCheck(activity: HomeActivity) =
        activity.supportFragmentManager.findFragmentByTag("CUSTOM_TOAST_DIALOG") as CustomToastDialog?

    private fun netBalance(activity: HomeActivity) =
        activity.supportFragmentManager.findFragmentByTag("NET_BALANCE_DIALOG") as NetBalanceDialog?
}
