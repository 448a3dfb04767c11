package app.limit

import android.view.View
import be.evvaria.meridianbet.R
import be.evvaria.meridianbet.ui.HomeActivity
import be.evvaria.meridianbet.ui.StartLauncher
import limit.SetLimitDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StubServer

/**
 * Limits (J44): a player signed in without limits is asked for them (SetLimitDialog, from
 * HomeActivity), sets them per period, and the screen shows them as the server then keeps them; with limits
 * kept, the next start does not ask again.
 */
@RunWith(RobolectricTestRunner::class)
class LimitsTest {

    private lateinit var server: StubServer.Handle

    @Before
    fun startServer() {
        server = StubServer.start(0)
    }

    @After
    fun stopServer() = server.stop()

    @Test
    fun aPlayerWithoutLimitsSetsThemAndTheServersLimitsShow() {
        val activity = StartLauncher.start(server)
        StartLauncher.signIn(activity, "marko", "marko1234", wait = false)
        StartLauncher.run(15_000) { limitsScreen(activity)?.viewModel?.limitList?.value != null }
        val screen = limitsScreen(activity)!!
        assertEquals("", screen.inputs.getValue("DEPOSIT_DAILY").text.toString())

        screen.inputs.getValue("DEPOSIT_WEEKLY").setText("1500")
        screen.inputs.getValue("LOSS_MONTHLY").setText("250.5")
        screen.save.performClick()
        StartLauncher.run(10_000) { screen.usedViews.getValue("DEPOSIT_WEEKLY").text.isNotEmpty() }
        assertEquals("1500", screen.inputs.getValue("DEPOSIT_WEEKLY").text.toString())
        assertEquals("250.5", screen.inputs.getValue("LOSS_MONTHLY").text.toString())
        assertEquals("0.0", screen.usedViews.getValue("DEPOSIT_WEEKLY").text.toString())
        assertEquals("", screen.inputs.getValue("BET_DAILY").text.toString())

        // The next start, with the limits kept on the server, does not ask again.
        val again = StartLauncher.start(server)
        StartLauncher.run(8_000) { false }
        assertEquals(View.VISIBLE, again.findViewById<View>(R.id.button_balance).visibility)
        assertNull(limitsScreen(again))
    }

    private fun limitsScreen(activity: HomeActivity) =
        StartLauncher.fragments(activity.supportFragmentManager.fragments).filterIsInstance<SetLimitDialog>().firstOrNull()
}
