/*
 * Drives the bank account screen of a signed-in home activity against a stub server, then checks
 * that the withdrawal dialog offers what was saved there. The test waits on every screen and list
 * with StartLauncher.run, because the fragments and their rows fill in only after the server
 * answers. Small helpers find the shown fragment of a given type among those from
 * StartLauncher.fragments, and read the row texts of a list. The order of steps matters: the
 * refused number's toast is dismissed before the valid number is added, and the account screen is
 * closed before the withdrawal row is tapped.
 */
package account

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.payment.withdraw.WithdrawDialogFragment
import be.evvaria.meridianbet.R
import be.evvaria.meridianbet.ui.HomeActivity
import be.evvaria.meridianbet.ui.StartLauncher
import be.evvaria.meridianbet.ui.StubServerRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import popups.CustomToastDialog

/**
 * The bank accounts from the menu's item 1024, signed in as demo: the saved account listed, a
 * new one added on the server (a malformed number refused with the server's message), and the new
 * one offered in the withdrawal's bank transfer.
 */
@RunWith(RobolectricTestRunner::class)
class BankAccountsTest {

    /**
     * Each test method gets a new instance of this class and so a new stub server, which keeps the
     * server's data separate between tests.
     */
    @get:Rule val server = StubServerRule()

    @Test
    fun anAddedAccountIsListedAndOfferedInTheWithdrawal() {
        val activity = signedIn()
        MyAccountTest.tapAccountRow(activity, "Bank account")
        // The fragment's fields are read only once it has a view, so this waits for the view
        // before screen(activity)!! is used.
        StartLauncher.run(30_000) { screen(activity)?.view != null }
        val screen = screen(activity)!!
        // The first wait is for the exact saved list, not just a non-empty one, so the later size
        // check of 2 can only be met by the added account.
        StartLauncher.run(30_000) { texts(screen.accounts) == listOf("160-0000000123456-78") }
        assertEquals(listOf("160-0000000123456-78"), texts(screen.accounts))

        screen.accountNumber.setText("12ab")
        screen.addButton.performClick()
        // The refusal arrives as a toast dialog; passing the title as the assertion message shows
        // the server's actual text if "number" is missing.
        StartLauncher.run(30_000) { toast(activity) != null }
        assertTrue(toast(activity)!!.title, toast(activity)!!.title.contains("number"))
        toast(activity)!!.dismiss()

        screen.accountNumber.setText("205-0000000654321-11")
        screen.addButton.performClick()
        // Waiting for two rows and then comparing the whole list also checks the order: the saved
        // account first, then the added one.
        StartLauncher.run(30_000) { texts(screen.accounts).size == 2 }
        assertEquals(listOf("160-0000000123456-78", "205-0000000654321-11"), texts(screen.accounts))
        // tapAccountRow reuses an open account screen and opens the profile only when none is
        // shown, so this screen is closed before the next row is tapped.
        screen.dismiss()

        MyAccountTest.tapAccountRow(activity, "Withdrawal")
        StartLauncher.run(30_000) { withdrawScreen(activity)?.view != null }
        val withdraw = withdrawScreen(activity)!!
        val rows = withdraw.binding!!.paymentWidgetsContainer
        // A local function, so the payment buttons are scanned again on each poll, since they
        // appear only after the dialog loads them.
        fun bank() = (0 until rows.childCount).map { rows.getChildAt(it) }.filterIsInstance<Button>().firstOrNull { it.text == "Bank transfer" }
        StartLauncher.run(30_000) { bank() != null }
        bank()!!.performClick()
        // The bank transfer widget holds its list somewhere below it, so recycler searches for it;
        // a count of 2 means both accounts are offered.
        StartLauncher.run(30_000) { (recycler(withdraw.binding!!.bankTransferWidget)?.adapter?.itemCount ?: 0) == 2 }
        assertEquals(2, recycler(withdraw.binding!!.bankTransferWidget)?.adapter?.itemCount)
    }

    /**
     * Depth-first search in child order: the view itself if it is a RecyclerView, otherwise the
     * first one found under its children, and null for a leaf or a group without one.
     */
    private fun recycler(view: View): RecyclerView? = when (view) {
        is RecyclerView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { recycler(view.getChildAt(it)) }
        else -> null
    }

    /**
     * Casts every child to TextView, so a list with any other child throws instead of returning
     * texts.
     */
    private fun texts(group: ViewGroup) = (0 until group.childCount).map { (group.getChildAt(it) as TextView).text.toString() }

    private fun signedIn(): HomeActivity {
        val activity = StartLauncher.start(server)
        StartLauncher.signIn(activity)
        return activity
    }

    private fun screen(activity: HomeActivity) =
        StartLauncher.fragments(activity.supportFragmentManager.fragments).filterIsInstance<BankAccountsFragment>().firstOrNull()

    private fun withdrawScreen(activity: HomeActivity) =
        StartLauncher.fragments(activity.supportFragmentManager.fragments).filterIsInstance<WithdrawDialogFragment>().firstOrNull()

    /**
     * Takes the last match, so if several toasts are present the most recently added one is
     * checked.
     */
    private fun toast(activity: HomeActivity) =
        StartLauncher.fragments(activity.supportFragmentManager.fragments).filterIsInstance<CustomToastDialog>().lastOrNull()
}
