package app.limit

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import app.limit.view.SetLimitItemWidget
import popups.CustomToastDialog
import android.widget.Button
import be.evvaria.meridianbet.R
import be.evvaria.meridianbet.ui.HomeActivity
import be.evvaria.meridianbet.ui.StartLauncher
import be.evvaria.meridianbet.ui.StubServerRule
import limit.SetLimitDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Limits (J44): a player signed in without limits is asked for them (SetLimitDialog, from
 * HomeActivity), sets them per period, and the screen shows them as the server then keeps them, with
 * the notice that they are saved (a zero or a number-less input only gets the row's message); with limits kept, the next start does not ask again.
 */
@RunWith(RobolectricTestRunner::class)
class LimitsTest {

    @get:Rule val server = StubServerRule()

    @Test
    fun aPlayerWithoutLimitsSetsThemAndTheServersLimitsShow() {
        val activity = StartLauncher.start(server)
        StartLauncher.signIn(activity, "marko", "marko1234", wait = false)
        StartLauncher.run(30_000) { limitsScreen(activity)?.viewModel?.limitList?.value != null }
        val screen = limitsScreen(activity)!!
        assertEquals("", row(screen, "DEPOSIT_DAILY").input.text.toString())

        // A zero or a lone "." is no amount: the row says so, nothing is sent, and Save is offered again.
        val save = screen.binding!!.saveButton as Button
        for (input in listOf("0", ".")) {
            row(screen, "DEPOSIT_WEEKLY").input.setText(input)
            save.performClick()
            StartLauncher.run(2_000) { toast(activity) != null }
            assertNull(toast(activity))
            assertEquals("This field is required", row(screen, "DEPOSIT_WEEKLY").error.text.toString())
            assertTrue(save.visibility == View.VISIBLE && save.isEnabled)
        }

        row(screen, "DEPOSIT_WEEKLY").input.setText("1500")
        row(screen, "LOSS_MONTHLY").input.setText("250.5")
        (screen.binding!!.saveButton as Button).performClick()
        StartLauncher.run(30_000) { toast(activity) != null }
        assertEquals("Limits saved", toast(activity)!!.title)
        assertEquals("1500", row(screen, "DEPOSIT_WEEKLY").input.text.toString())
        assertEquals("250.5", row(screen, "LOSS_MONTHLY").input.text.toString())
        assertEquals("0.0", row(screen, "DEPOSIT_WEEKLY").used.text.toString())
        assertEquals("", row(screen, "BET_DAILY").input.text.toString())
        // OK on the notice closes the dialog.
        (toast(activity)!!.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        StartLauncher.run(30_000) { limitsScreen(activity) == null }
        assertNull(limitsScreen(activity))

        // The next start, with the limits kept on the server, does not ask again.
        val again = StartLauncher.start(server)
        StartLauncher.run(30_000) { again.findViewById<View>(R.id.button_balance).visibility == View.VISIBLE }
        StartLauncher.run(30_000) { limitsScreen(again) != null }
        assertEquals(View.VISIBLE, again.findViewById<View>(R.id.button_balance).visibility)
        assertNull(limitsScreen(again))
    }

    private fun row(screen: SetLimitDialog, type: String) =
        (screen.binding!!.exclusionWidget as ViewGroup).children.filterIsInstance<SetLimitItemWidget>().first { it.setLimitItemUI?.type == type }

    private fun toast(activity: HomeActivity) =
        activity.supportFragmentManager.fragments.filterIsInstance<CustomToastDialog>().firstOrNull()

    private fun limitsScreen(activity: HomeActivity) =
        StartLauncher.fragments(activity.supportFragmentManager.fragments).filterIsInstance<SetLimitDialog>().firstOrNull()
}
