/*
 * Drives the withdrawal dialog in a signed-in activity against the stub server, then checks the
 * balance text, the server's refusal toast and the dialog's own amount check. Each test starts
 * with signedIn and then calls withdraw. withdraw opens the dialog from the account row and picks
 * a method button. For a bank transfer it confirms the saved account; for a cash payout it picks a
 * shop. It then types the amount and, unless told not to, presses Withdraw. screen, toast and
 * balance read the current state from the fragment manager and the balance view. The tests wait on
 * these with StartLauncher.run before each assertion.
 */
package app.payment.withdraw

import account.MyAccountTest
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import be.evvaria.meridianbet.R
import be.evvaria.meridianbet.ui.HomeActivity
import be.evvaria.meridianbet.ui.StartLauncher
import be.evvaria.meridianbet.ui.StartLauncher.Companion.clickable
import be.evvaria.meridianbet.ui.StartLauncher.Companion.texts
import be.evvaria.meridianbet.ui.StubServerRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import popups.CustomToastDialog

/**
 * The withdrawal from the menu's withdraw (item 1006), signed in as demo (balance 5000, one
 * saved bank account): a bank transfer to the saved account, and a cash payout at a picked shop,
 * lower the balance by the amount; an amount over the balance is refused with the server's message,
 * and one outside the method's bounds is marked by the dialog's own check, Withdraw stays off and
 * nothing is sent.
 */
@RunWith(RobolectricTestRunner::class)
class WithdrawTest {

    /**
     * A JUnit rule applied around each test; signedIn starts the activity against it.
     */
    @get:Rule val server = StubServerRule()

    @Test
    fun aBankTransferOrACashPayoutAtAShopLowersTheBalance() {
        val activity = signedIn()
        // digits drops separators and symbols, so a balance shown as "5,000.00" becomes "500000".
        // startsWith("5000") then holds with the decimals still attached.
        assertTrue(balance(activity), digits(balance(activity)).startsWith("5000"))
        withdraw(activity, "Bank transfer", "1000")
        // The test waits for the dialog to close as well as for the new balance: 5000 - 1000 =
        // 4000.
        StartLauncher.run(30_000) { screen(activity) == null && digits(balance(activity)).startsWith("4000") }
        assertTrue(balance(activity), digits(balance(activity)).startsWith("4000"))
        // Starts from the 4000 left by the transfer, so 4000 - 1500 = 2500 is expected.
        withdraw(activity, "Cash at a shop", "1500", shop = "Shop Niš")
        StartLauncher.run(30_000) { screen(activity) == null && digits(balance(activity)).startsWith("2500") }
        assertTrue(balance(activity), digits(balance(activity)).startsWith("2500"))
    }

    @Test
    fun anAmountOverTheBalanceOrUnderTheMinimumIsRefused() {
        val activity = signedIn()
        // 6000 is above the 5000 balance, so the server refuses it and its message arrives as a
        // toast.
        withdraw(activity, "Bank transfer", "6000")
        StartLauncher.run(30_000) { toast(activity) != null }
        val message = toast(activity)!!.title
        assertTrue(message, message.contains("balance"))
        toast(activity)!!.dismiss()
        // Both dialogs are closed and awaited so that the loop's withdraw finds a freshly opened
        // dialog through screen rather than this one.
        screen(activity)!!.dismiss()
        StartLauncher.run(30_000) { screen(activity) == null && toast(activity) == null }
        // Outside the method's bounds (500 to 500000): the dialog's own check marks the amount and
        // keeps the withdraw button off, and nothing is sent.
        for (amount in listOf("100", "600000")) {
            // submit = false makes withdraw return right after typing, before Withdraw is pressed.
            val dialog = withdraw(activity, "Bank transfer", amount, submit = false)
            val row = dialog.binding!!.amountSection.amountRow
            StartLauncher.run(30_000) { row.hasError && !dialog.binding!!.withdrawButton.isEnabled }
            assertTrue(amount, row.hasError && !dialog.binding!!.withdrawButton.isEnabled)
            // The dialog's texts show the lower bound, so the error is about the method's limits.
            assertTrue(texts(dialog.requireView()).any { "500.00" in it })
            dialog.dismiss()
            StartLauncher.run(30_000) { screen(activity) == null }
        }
        // No toast and an unchanged balance after both out-of-range amounts show nothing was sent.
        assertTrue(toast(activity) == null)
        assertTrue(balance(activity), digits(balance(activity)).startsWith("5000"))
    }

    /**
     * Opens the withdrawal from my account's row (menu item 1006), takes [method] (and the [shop] of a cash
     * payout), types [amount] and withdraws.
     */
    private fun withdraw(activity: HomeActivity, method: String, amount: String, shop: String? = null, submit: Boolean = true): WithdrawDialogFragment {
        MyAccountTest.tapAccountRow(activity, "Withdrawal")
        StartLauncher.run(30_000) { screen(activity)?.view != null }
        val dialog = screen(activity)!!
        val rows = dialog.binding!!.paymentWidgetsContainer
        // A local function, re-read on each poll, because the method buttons are added to the
        // container after the dialog loads.
        fun methodButton() = (0 until rows.childCount).map { rows.getChildAt(it) }.filterIsInstance<Button>().firstOrNull { it.text == method }
        StartLauncher.run(30_000) { methodButton() != null }
        methodButton()!!.performClick()
        if (shop == null) {
            // The saved account is filled in asynchronously after the method is picked, so the
            // test waits before reading its number.
            StartLauncher.run(30_000) { dialog.bankTransferWidget().bankAccount != null }
            assertEquals("160-0000000123456-78", dialog.bankTransferWidget().bankAccount?.accountNumber)
        } else {
            val shops = recycler(dialog.binding!!.betShopWidget)!!
            StartLauncher.run(30_000) { (shops.adapter?.itemCount ?: 0) > 0 }
            // The widget's arrow opens the list of shops.
            clickable(dialog.binding!!.betShopWidget)!!.performClick()
            // The list is measured and laid out by hand in every poll so that its child rows exist
            // for texts to search.
            StartLauncher.run(30_000) {
                shops.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
                shops.layout(0, 0, 1000, 4000)
                (0 until shops.childCount).any { texts(shops.getChildAt(it)).any { text -> shop in text } }
            }
            val row = (0 until shops.childCount).map { shops.getChildAt(it) }.first { texts(it).any { text -> shop in text } }
            clickable(row)!!.performClick()
            // "Shop Niš".substringAfter("Shop ") gives "Niš", which must equal the picked shop's
            // city.
            assertEquals(shop.substringAfter("Shop "), dialog.binding!!.betShopWidget.getValue()?.city)
        }
        dialog.requireView().findViewById<EditText>(2131362310).setText(amount)
        if (!submit) return dialog
        val withdrawButton = dialog.binding!!.withdrawButton
        // The test clicks only once the button is on and the amount row has no error, otherwise
        // the click would do nothing.
        StartLauncher.run(30_000) { withdrawButton.isEnabled && !dialog.binding!!.amountSection.amountRow.hasError }
        withdrawButton.performClick()
        return dialog
    }

    /**
     * Searches depth-first in child order and returns the first RecyclerView, or null if the
     * subtree holds none.
     */
    private fun recycler(view: View): RecyclerView? = when (view) {
        is RecyclerView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { recycler(view.getChildAt(it)) }
        else -> null
    }

    private fun WithdrawDialogFragment.bankTransferWidget() = binding!!.bankTransferWidget

    private fun signedIn(): HomeActivity {
        val activity = StartLauncher.start(server)
        StartLauncher.signIn(activity)
        return activity
    }

    private fun screen(activity: HomeActivity) =
        StartLauncher.fragments(activity.supportFragmentManager.fragments).filterIsInstance<WithdrawDialogFragment>().firstOrNull()

    /**
     * lastOrNull takes the most recently added toast.
     */
    private fun toast(activity: HomeActivity) =
        StartLauncher.fragments(activity.supportFragmentManager.fragments).filterIsInstance<CustomToastDialog>().lastOrNull()

    private fun balance(activity: HomeActivity) =
        activity.findViewById<View>(R.id.button_balance).findViewById<TextView>(2131363760).text.toString()

    private fun digits(text: String) = text.filter { it.isDigit() }
}
