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
 * saved bank account): a bank transfer to the saved account, and a cash payout at a picked shop,
 * lower the balance by the amount; an amount over the balance or under the method's minimum is
 * refused with the server's message.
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
    fun aBankTransferOrACashPayoutAtAShopLowersTheBalance() {
        val activity = signedIn()
        assertTrue(balance(activity), digits(balance(activity)).startsWith("5000"))
        withdraw(activity, "Bank transfer", "1000")
        StartLauncher.run(30_000) { screen(activity) == null && digits(balance(activity)).startsWith("4000") }
        assertTrue(balance(activity), digits(balance(activity)).startsWith("4000"))
        withdraw(activity, "Cash at a shop", "1500", shop = "Shop Niš")
        StartLauncher.run(30_000) { screen(activity) == null && digits(balance(activity)).startsWith("2500") }
        assertTrue(balance(activity), digits(balance(activity)).startsWith("2500"))
    }

    @Test
    fun anAmountOverTheBalanceOrUnderTheMinimumIsRefused() {
        val activity = signedIn()
        for ((amount, word) in listOf("6000" to "balance", "100" to "between")) {
            withdraw(activity, "Bank transfer", amount)
            StartLauncher.run(30_000) { toast(activity) != null }
            val message = toast(activity)!!.title
            assertTrue(message, message.contains(word))
            toast(activity)!!.dismiss()
            screen(activity)!!.dismiss()
            StartLauncher.run(20_000) { screen(activity) == null && toast(activity) == null }
        }
        assertTrue(balance(activity), digits(balance(activity)).startsWith("5000"))
    }

    /**
     * Opens the withdrawal from my account's row (menu item 1006), takes [method] (and the [shop] of a cash
     * payout), types [amount] and withdraws.
     */
    private fun withdraw(activity: HomeActivity, method: String, amount: String, shop: String? = null) {
        MyAccountTest.tapAccountRow(activity, "Withdrawal")
        StartLauncher.run(30_000) { screen(activity)?.view != null }
        val dialog = screen(activity)!!
        val rows = dialog.binding!!.paymentWidgetsContainer
        fun methodButton() = (0 until rows.childCount).map { rows.getChildAt(it) }.filterIsInstance<Button>().firstOrNull { it.text == method }
        StartLauncher.run(30_000) { methodButton() != null }
        methodButton()!!.performClick()
        if (shop == null) {
            StartLauncher.run(30_000) { dialog.bankTransferWidget().bankAccount != null }
            assertEquals("160-0000000123456-78", dialog.bankTransferWidget().bankAccount?.accountNumber)
        } else {
            val shops = recycler(dialog.binding!!.betShopWidget)!!
            StartLauncher.run(30_000) { (shops.adapter?.itemCount ?: 0) > 0 }
            // The widget's arrow opens the list of shops.
            clickable(dialog.binding!!.betShopWidget)!!.performClick()
            StartLauncher.run(20_000) {
                shops.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
                shops.layout(0, 0, 1000, 4000)
                (0 until shops.childCount).any { texts(shops.getChildAt(it)).any { text -> shop in text } }
            }
            val row = (0 until shops.childCount).map { shops.getChildAt(it) }.first { texts(it).any { text -> shop in text } }
            clickable(row)!!.performClick()
            assertEquals(shop.substringAfter("Shop "), dialog.binding!!.betShopWidget.getValue()?.city)
        }
        dialog.requireView().findViewById<EditText>(2131362310).setText(amount)
        val withdrawButton = dialog.binding!!.withdrawButton
        StartLauncher.run(30_000) { withdrawButton.isEnabled }
        withdrawButton.performClick()
    }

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

    private fun toast(activity: HomeActivity) =
        StartLauncher.fragments(activity.supportFragmentManager.fragments).filterIsInstance<CustomToastDialog>().lastOrNull()

    private fun balance(activity: HomeActivity) =
        activity.findViewById<View>(R.id.button_balance).findViewById<TextView>(2131363760).text.toString()

    private fun digits(text: String) = text.filter { it.isDigit() }
}
