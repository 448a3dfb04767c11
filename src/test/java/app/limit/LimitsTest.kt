package app.limit

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import app.limit.view.SetLimitItemWidget
import app.events.ui.EventRowViewHolder
import app.home.HomeFragment
import be.evvaria.meridianbet.core.modelui.EventRowUI
import ticket.TicketFragment
import viewholder.CasinoAdapter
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
 * Limits: a player signed in without limits is asked for them (SetLimitDialog, from
 * HomeActivity), sets them per period, and the screen shows them as the server then keeps them, with
 * the notice that they are saved (a zero or a number-less input only gets the row's message); with limits kept, the next start does not ask again.
 * Closed, the dialog does not come back with a played ticket's account refresh.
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

    /** Asked at the sign-in; a ticket played after the dialog is closed, and the account refreshed with it, ask nothing. */
    @Test
    fun aPlayerWithoutLimitsIsAskedAtTheSignInNotAfterATicket() {
        val activity = StartLauncher.start(server)
        StartLauncher.signIn(activity, "marko", "marko1234", wait = false)
        StartLauncher.run(30_000) { limitsScreen(activity) != null }
        limitsScreen(activity)!!.requireDialog().cancel()
        StartLauncher.run(30_000) { limitsScreen(activity) == null }
        // The first featured match's first odd on the slip, then Play (marko's default stake, 50 of his 300).
        val list = StartLauncher.shown<HomeFragment>(activity).binding!!.featuredRecycler
        val featured = list.adapter as CasinoAdapter
        StartLauncher.run(30_000) { featured.currentList.any { it is EventRowUI } }
        val position = featured.currentList.indexOfFirst { it is EventRowUI }
        list.scrollToPosition(position)
        StartLauncher.run(30_000) { list.findViewHolderForAdapterPosition(position) != null }
        (list.findViewHolderForAdapterPosition(position) as EventRowViewHolder).binding.selection1.container.performClick()
        StartLauncher.run(30_000) { StartLauncher.slipRows(activity).isNotEmpty() }
        StartLauncher.run(800) { false }
        StartLauncher.shown<TicketFragment>(activity).binding!!.details.payButton.getChildAt(0).performClick()
        val balance = activity.findViewById<View>(R.id.button_balance)
        StartLauncher.run(30_000) { StartLauncher.slipRows(activity).isEmpty() && StartLauncher.texts(balance).any { "250" in it } }
        StartLauncher.run(3_000) { limitsScreen(activity) != null }
        assertTrue(StartLauncher.texts(balance).toString(), StartLauncher.texts(balance).any { "250" in it })
        assertNull(limitsScreen(activity))
    }

    private fun row(screen: SetLimitDialog, type: String) =
        (screen.binding!!.exclusionWidget as ViewGroup).children.filterIsInstance<SetLimitItemWidget>().first { it.setLimitItemUI?.type == type }

    private fun toast(activity: HomeActivity) =
        activity.supportFragmentManager.fragments.filterIsInstance<CustomToastDialog>().firstOrNull()

    private fun limitsScreen(activity: HomeActivity) =
        StartLauncher.fragments(activity.supportFragmentManager.fragments).filterIsInstance<SetLimitDialog>().firstOrNull()
}
