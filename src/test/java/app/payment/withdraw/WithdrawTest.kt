package app.payment.withdraw

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import be.evvaria.meridianbet.R
import be.evvaria.meridianbet.common.enumumeration.MenuEvent
import be.evvaria.meridianbet.ui.HomeActivity
import be.evvaria.meridianbet.ui.StartLauncher
import login.LoginFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import popups.CustomToastDialog
import stubs.server.StubServer

/**
 * The withdrawal (J37) from the menu's withdraw (item 1006), signed in as demo (balance 5000, one
 * saved bank account): a bank transfer to the saved account lowers the balance by the amount; an
 * amount over the balance or under the method's minimum is refused with the server's message.
 */
@RunWith(RobolectricTestRunner::class)
class WithdrawTest {

    private lateinit var server: StubServer.Handle

    @Before
    fun startServer() {
        server = StubServer.start(0)
    }

    @After
    fun stopServer() = server.stop()

    @Test
    fun aBankTransferToTheSavedAccountLowersTheBalance() {
        val activity = signedIn()
        assertTrue(balance(activity), digits(balance(activity)).startsWith("5000"))
        withdraw(activity, "Bank transfer", "1000")
        StartLauncher.run(15_000) { screen(activity) == null && digits(balance(activity)).startsWith("4000") }
        assertTrue(balance(activity), digits(balance(activity)).startsWith("4000"))
    }

    @Test
    fun anAmountOverTheBalanceOrUnderTheMinimumIsRefused() {
        val activity = signedIn()
        for ((amount, word) in listOf("6000" to "balance", "100" to "between")) {
            withdraw(activity, "Bank transfer", amount)
            StartLauncher.run(10_000) { toast(activity) != null }
            val message = toast(activity)!!.title
            assertTrue(message, message.contains(word))
            toast(activity)!!.dismiss()
            screen(activity)!!.dismiss()
            StartLauncher.run(1_000) { false }
        }
        assertTrue(balance(activity), digits(balance(activity)).startsWith("5000"))
    }

    /** Opens the withdrawal as the menu's item 1006 does, takes [method], types [amount] and withdraws. */
    private fun withdraw(activity: HomeActivity, method: String, amount: String) {
        activity.onMenuItemClicked(MenuEvent.MenuItemNonSelectableClick(1006))
        StartLauncher.run(5_000) { screen(activity)?.view != null }
        val dialog = screen(activity)!!
        val rows = dialog.binding!!.paymentWidgetsContainer
        fun methodButton() = (0 until rows.childCount).map { rows.getChildAt(it) }.filterIsInstance<Button>().firstOrNull { it.text == method }
        StartLauncher.run(5_000) { methodButton() != null }
        methodButton()!!.performClick()
        StartLauncher.run(5_000) { dialog.bankTransferWidget().bankAccount != null }
        assertEquals("160-0000000123456-78", dialog.bankTransferWidget().bankAccount?.accountNumber)
        dialog.requireView().findViewById<EditText>(2131362310).setText(amount)
        val withdrawButton = dialog.binding!!.withdrawButton
        StartLauncher.run(3_000) { withdrawButton.isEnabled }
        withdrawButton.performClick()
    }

    private fun WithdrawDialogFragment.bankTransferWidget() = binding!!.bankTransferWidget

    private fun signedIn(): HomeActivity {
        val activity = StartLauncher.start(server)
        activity.findViewById<View>(R.id.button_login).performClick()
        StartLauncher.run(5_000) { loginScreen(activity)?.view != null }
        val login = loginScreen(activity)!!
        login.requireView().findViewById<EditText>(R.id.login_username).setText("demo")
        login.requireView().findViewById<EditText>(R.id.login_password).setText("demo1234")
        login.requireView().findViewById<Button>(R.id.login_button).performClick()
        StartLauncher.run(15_000) { activity.findViewById<View>(R.id.button_balance).visibility == View.VISIBLE }
        return activity
    }

    private fun loginScreen(activity: HomeActivity) =
        StartLauncher.fragments(activity.supportFragmentManager.fragments).filterIsInstance<LoginFragment>().firstOrNull()

    private fun screen(activity: HomeActivity) =
        StartLauncher.fragments(activity.supportFragmentManager.fragments).filterIsInstance<WithdrawDialogFragment>().firstOrNull()

    private fun toast(activity: HomeActivity) =
        StartLauncher.fragments(activity.supportFragmentManager.fragments).filterIsInstance<CustomToastDialog>().lastOrNull()

    private fun balance(activity: HomeActivity) =
        activity.findViewById<View>(R.id.button_balance).findViewById<TextView>(2131363760).text.toString()

    private fun digits(text: String) = text.filter { it.isDigit() }
}
