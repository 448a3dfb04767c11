/*
 * Runs deposit flows against the server of StubServerRule: each test signs in through the toolbar,
 * opens the deposit dialog from the balance, picks a method through its details dialog and then
 * checks toasts, the provider page or the balance text. The helpers find dialogs by type in the
 * activity's fragment manager and wait on predicates passed to StartLauncher.run, so a screen that
 * is being replaced has to be dismissed and gone before the next lookup. The POST helper changes
 * the server's next provider outcome between deposits, and the @After hook resets the identity
 * flow result that one test sets.
 */
package deposit

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import app.checkin.CheckInCanceledEvent
import app.ui.dialogs.ShowHtmlUrlDialog
import be.evvaria.meridianbet.R
import be.evvaria.meridianbet.core.wrapper.SuccessState
import be.evvaria.meridianbet.ui.HomeActivity
import be.evvaria.meridianbet.ui.StartLauncher
import be.evvaria.meridianbet.ui.StubServerRule
import com.sdk.getidlib.config.GetIDSDK
import com.sdk.getidlib.ui.activity.GetIdActivity
import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import popups.CustomToastDialog

/**
 * The deposit from the toolbar's balance, signed in through the toolbar's "Log in": a method
 * of the server's, an amount picked, the provider's page, and the balance after the provider's
 * answer (unpaid unless the test says paid); and the identity check the deposit starts for a
 * player the server hasn't verified.
 */
@RunWith(RobolectricTestRunner::class)
class DepositTest {

    @get:Rule val server = StubServerRule()

    @After
    fun resetNextVerification() {
        // @After runs after every test, passed or failed, so the flow result set by
        // anUnverifiedPlayersDepositStartsTheIdentityCheck is not seen by the next test.
        GetIDSDK.finishNextFlow(null)
    }

    @Test
    fun aConfirmedDepositRaisesTheBalanceAndAnUnpaidOneDoesNot() {
        val activity = signedIn("demo", "demo1234")
        // The balance is kept as the shown text, so the later checks compare formatted strings and
        // not numbers.
        val before = balance(activity)

        // Unpaid by default: the provider cancels, the server books nothing and the app says so.
        deposit(activity, "Crypto", step = 1)
        StartLauncher.run(30_000) { toast(activity) != null }
        assertEquals("The payment failed", toast(activity)!!.title)
        assertEquals(before, balance(activity))
        // Without this, the wait for a toast after the second deposit could be met by this old
        // failure toast.
        dismissToast(activity)

        // The provider confirms this one: the balance rises by the amount.
        post("stub/provider?outcome=paid")
        deposit(activity, "Crypto", step = 1)
        // The toast and the new balance may arrive at different times, so both are waited for
        // before either is checked.
        StartLauncher.run(30_000) { toast(activity) != null && balance(activity) != before }
        assertEquals("The payment was successful", toast(activity)!!.title)
        // Dots and commas are stripped so the check doesn't depend on the number format: a balance
        // shown as 7,000.00 or 7.000,00 becomes 700000.
        assertTrue(balance(activity), balance(activity).replace(".", "").replace(",", "").contains("700000"))
    }

    @Test
    fun anAmountOutsideTheMethodsBoundsCannotBeDepositedAndTheDepositLimitIsTheServers() {
        val activity = signedIn("demo", "demo1234")
        val dialog = openDeposit(activity)
        pickMethod(dialog, "Crypto")
        val amount = dialog.requireView().findViewById<EditText>(2131362310)
        val depositButton = dialog.requireView().findViewById<Button>(2131361984)
        // 500 is below the method's lower bound, so the amount row should show an error and the
        // deposit button should stay disabled.
        amount.setText("500")
        StartLauncher.run(30_000) { dialog._binding!!.paymentAmountRowWidget.hasError }
        assertTrue(dialog._binding!!.paymentAmountRowWidget.hasError)
        assertFalse(depositButton.isEnabled)
        // Within the method's bounds but over demo's daily deposit limit of 20000: the server refuses.
        amount.setText("25000")
        // The wait needs both the cleared error and the enabled button, because clicking a
        // disabled button would send nothing.
        StartLauncher.run(30_000) { !dialog._binding!!.paymentAmountRowWidget.hasError && depositButton.isEnabled }
        depositButton.performClick()
        StartLauncher.run(30_000) { toast(activity) != null }
        assertTrue(toast(activity)!!.title, toast(activity)!!.title.contains("limit"))
        // A refused deposit must not open the provider's page.
        assertNull(StartLauncher.fragments(activity.supportFragmentManager.fragments).filterIsInstance<ShowHtmlUrlDialog>().firstOrNull())
    }

    @Test
    fun aTapOnTheMethodsDetailsRowSendsNoDeposit() {
        val activity = signedIn("demo", "demo1234")
        val dialog = openDeposit(activity)
        pickMethod(dialog, "Crypto")
        dialog._binding!!.paymentMethodData.root.performClick()
        // The short wait expects loadingState to stay null; the assertion then checks that no
        // request started in those two seconds.
        StartLauncher.run(2_000) { dialog.depositViewModel.loadingState.value != null }
        assertNull(dialog.depositViewModel.loadingState.value)
    }

    @Test
    fun eachFormShowsItsOwnFieldsAndNoLowBalanceNoteOverItsMinimum() {
        // Demo's 5000 is over every method's smallest deposit; only the card forms ask for a card.
        val activity = signedIn("demo", "demo1234")
        val low = "Your balance is too low. Make a deposit to continue."
        for (method in listOf("Crypto", "Mobile operator", "Payment card")) {
            val dialog = openDeposit(activity)
            pickMethod(dialog, method)
            // A local function so that every call reads the dialog's texts again instead of
            // reusing an old list.
            fun texts() = StartLauncher.texts(dialog.requireView())
            StartLauncher.run(30_000) { low !in texts() }
            assertFalse(method + texts(), low in texts() || "Expiry date" in texts())
            if (method == "Payment card") assertTrue(texts().toString(), "Save card Optional" in texts() && "Choose a payment card" in texts())
            // The dialog must be gone before the next round, because depositScreen returns the
            // first DepositDialogFragment and a leftover one would be picked again.
            dialog.dismiss()
            StartLauncher.run(30_000) { depositScreen(activity) == null }
        }
    }

    @Test
    fun anUnverifiedPlayersDepositStartsTheIdentityCheck() {
        val activity = signedIn("marko", "marko1234")
        // The flow result is set before the deposit opens, because opening the deposit is what
        // starts the check for this player.
        GetIDSDK.finishNextFlow("gid-deposit-1")
        openDeposit(activity)
        // peekNextStartedActivity leaves the intent in the queue, so the nextStartedActivity call
        // below can still take it.
        StartLauncher.run(30_000) { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(GetIdActivity::class.java.name, intent?.component?.className)
    }

    @Test
    fun aCancelledIdentityCheckSaysSo() {
        val activity = signedIn("marko", "marko1234")
        val dialog = openDeposit(activity)
        // let works on a null result as well: a null is not a SuccessState, so the wait simply
        // goes on.
        StartLauncher.run(30_000) { dialog.walletViewModel.checkInError.value?.result.let { it is SuccessState<*> && it.data == CheckInCanceledEvent } }
        assertEquals(CheckInCanceledEvent, (dialog.walletViewModel.checkInError.value?.result as SuccessState<*>).data)
        // nextStartedActivity takes the intent off the queue; null here means no activity was
        // started by this cancelled check.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        StartLauncher.run(30_000) { toast(activity) != null }
        assertTrue(toast(activity) != null)
    }

    /** Signs in from the toolbar's "Log in" as LoginTest does. */
    private fun signedIn(username: String, password: String): HomeActivity {
        val activity = StartLauncher.start(server)
        StartLauncher.signIn(activity, username, password)
        return activity
    }

    /** Opens the deposit from the balance, takes [method], taps the amount step [step] and deposits. */
    private fun deposit(activity: HomeActivity, method: String, step: Int) {
        val dialog = openDeposit(activity)
        pickMethod(dialog, method)
        // step picks one of four buttons by index, 0 to 3; step = 1 takes the second, and any
        // other value throws IndexOutOfBoundsException.
        val stepButton = dialog.requireView().findViewById<Button>(listOf(2131361985, 2131361986, 2131361995, 2131361999)[step])
        stepButton.performClick()
        val depositButton = dialog.requireView().findViewById<Button>(2131361984)
        StartLauncher.run(30_000) { depositButton.isEnabled }
        depositButton.performClick()
        StartLauncher.run(30_000) { page(activity) != null }
        val page = page(activity)!!
        // The page's URL is given as the failure message, so a wrong address shows in the report.
        assertTrue(page.url!!, page.url!!.startsWith(server.baseUrl() + "stub/provider/pay/"))
        // Dismissing the page lets the later toast and balance checks see the activity's own
        // fragments without the page on top.
        page.dismiss()
    }

    private fun pickMethod(dialog: DepositDialogFragment, method: String) {
        StartLauncher.run(30_000) { methodButton(dialog, method) != null }
        methodButton(dialog, method)!!.performClick()
        // The method's details (PaymentDetailsDialog) show its name; its row goes on to the form.
        fun details() = StartLauncher.fragments(dialog.childFragmentManager.fragments).filterIsInstance<PaymentDetailsDialog>().firstOrNull()
        // Waiting for the title to match makes sure these are the details of the chosen method and
        // not of an earlier one.
        StartLauncher.run(30_000) { details()?.binding?.tvTitle?.text == method }
        assertEquals(method, details()!!.binding!!.tvTitle.text)
        details()!!.binding!!.paymentRow.row.performClick()
        // Both conditions are needed: the details dialog closed and the deposit dialog holding the
        // chosen method.
        StartLauncher.run(30_000) { details() == null && dialog.paymentMethod != null }
    }

    private fun methodButton(dialog: DepositDialogFragment, name: String): Button? {
        val rows = dialog._binding!!.paymentRowContainer
        // Only direct Button children with exactly this text count; null until the method list has
        // loaded.
        return (0 until rows.childCount).map { rows.getChildAt(it) }.filterIsInstance<Button>().firstOrNull { it.text == name }
    }

    /** Taps the toolbar's balance, which opens the deposit. */
    private fun openDeposit(activity: HomeActivity): DepositDialogFragment {
        activity.findViewById<View>(R.id.button_balance).findViewById<View>(2131362175).performClick()
        // Waiting for the view as well as the fragment makes requireView and _binding safe to use
        // for the caller.
        StartLauncher.run(30_000) { depositScreen(activity)?.view != null }
        return depositScreen(activity)!!
    }

    private fun depositScreen(activity: HomeActivity) =
        StartLauncher.fragments(activity.supportFragmentManager.fragments).filterIsInstance<DepositDialogFragment>().firstOrNull()

    private fun page(activity: HomeActivity) =
        StartLauncher.fragments(activity.supportFragmentManager.fragments).filterIsInstance<ShowHtmlUrlDialog>().firstOrNull()

    private fun toast(activity: HomeActivity) =
        StartLauncher.fragments(activity.supportFragmentManager.fragments).filterIsInstance<CustomToastDialog>().lastOrNull()

    private fun dismissToast(activity: HomeActivity) {
        val shown = toast(activity)
        shown?.dismiss()
        // The check uses identity, so the wait ends once the old toast is gone or a different one
        // is shown; with no toast at the start, it waits until one appears.
        StartLauncher.run(30_000) { toast(activity) !== shown }
    }

    private fun balance(activity: HomeActivity) =
        activity.findViewById<View>(R.id.button_balance).findViewById<TextView>(2131363760).text.toString()

    private fun post(path: String) {
        // No body is sent; reading responseCode makes the request, and anything but 200 fails the
        // test.
        val connection = URL(server.baseUrl() + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        assertEquals(200, connection.responseCode)
        connection.disconnect()
    }
}
