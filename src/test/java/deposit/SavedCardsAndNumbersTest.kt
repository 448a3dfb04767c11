/*
 * Runs saved-card and saved-number flows against the server of StubServerRule, always as the
 * account that signIn uses by default. The method helper dismisses any open deposit dialog, opens
 * a fresh one from the balance and takes the method's button without a details step; the delete
 * helper waits for a typed bottom sheet, taps its delete button and waits for it to close. Absence
 * is checked after fixed waits whose predicate never comes true, because something that is missing
 * can't be waited for. The card payment test first points MonriConfig at the rule's server and
 * then uses the POST helper to switch the next provider outcome to paid.
 */
package deposit

import allsecure.DeleteCardBottomSheet
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import app.payment.phone.DeletePhoneNumberBottomSheet
import app.ui.dialogs.ShowHtmlUrlDialog
import be.evvaria.meridianbet.R
import be.evvaria.meridianbet.ui.HomeActivity
import be.evvaria.meridianbet.ui.StartLauncher
import be.evvaria.meridianbet.ui.StubServerRule
import java.net.HttpURLConnection
import java.net.URL
import monri.DeleteMonriCardBottomSheet
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import payment.MonriConfig
import payment.MonriDetailsFragment

/**
 * The deposit's saved payment details, from the toolbar's balance after the toolbar's "Log in":
 * the player's saved Monri and AllSecure cards listed and deleted on the server, a card payment
 * booked only when the card gateway stand-in confirms it, and a phone number saved by a
 * mobile deposit, then listed and deleted.
 */
@RunWith(RobolectricTestRunner::class)
class SavedCardsAndNumbersTest {

    @get:Rule val server = StubServerRule()

    @Test
    fun aSavedCardIsListedAndDeleted() {
        val activity = signedIn()
        val widget = method(activity, "Card (Monri)")._binding!!.monriCardsWidget
        StartLauncher.run(30_000) { "5375 **** **** 4242" in StartLauncher.texts(widget) }
        assertTrue(StartLauncher.texts(widget).toString(), "5375 **** **** 4242" in StartLauncher.texts(widget))

        // The card's click area opens the delete sheet that the helper then looks for.
        widget.findViewById<View>(R.id.card_click_area).performClick()
        delete<DeleteMonriCardBottomSheet>(activity)
        StartLauncher.run(30_000) { "5375 **** **** 4242" !in StartLauncher.texts(widget) }
        assertFalse("5375 **** **** 4242" in StartLauncher.texts(widget))
        // The server no longer has it.
        val again = method(activity, "Card (Monri)")._binding!!.monriCardsWidget
        // The predicate is never true, so the call lasts for as long as run allows; this gives the
        // new widget time to load before the absence check.
        StartLauncher.run(3_000) { false }
        assertFalse("5375 **** **** 4242" in StartLauncher.texts(again))

        // The AllSecure card the same way.
        val allSecure = method(activity, "Payment card")._binding!!.allSecureWidget
        // The expiry is part of the text, so the wait checks the whole row and not only the
        // number.
        StartLauncher.run(30_000) { "4111 **** **** 1111 12/28" in StartLauncher.texts(allSecure) }
        StartLauncher.tap(allSecure, "4111 **** **** 1111")
        delete<DeleteCardBottomSheet>(activity)
        StartLauncher.run(30_000) { "4111 **** **** 1111 12/28" !in StartLauncher.texts(allSecure) }
        assertFalse("4111 **** **** 1111 12/28" in StartLauncher.texts(allSecure))
    }

    @Test
    fun aCardPaymentIsBookedOnlyWhenTheCardGatewayConfirmsIt() {
        // The card gateway's address: the stand-in server.
        MonriConfig.baseUrl = server.baseUrl().trimEnd('/')
        val activity = signedIn()
        val before = balance(activity)
        assertEquals("The payment failed", payByCard(activity))
        assertEquals(before, balance(activity))

        post("stub/provider?outcome=paid")
        assertEquals("The payment was successful", payByCard(activity))
        StartLauncher.run(30_000) { balance(activity) != before }
        // The 500 from payByCard on top of a 5,000.00 balance reads 5,500.00, which becomes 550000
        // once dots and commas are removed.
        assertTrue(balance(activity), balance(activity).replace(".", "").replace(",", "").contains("550000"))
    }

    @Test
    fun aMobileDepositsNumberIsSavedListedAndDeleted() {
        val activity = signedIn()
        var dialog = method(activity, "Mobile operator")
        StartLauncher.run(30_000) { dialog._binding!!.phoneNumbersWidget.findViewById<ViewGroup>(2131362778) != null }
        val phoneRow = dialog._binding!!.phoneNumbersWidget.findViewById<ViewGroup>(2131362778)
        // The row's EditText is nested somewhere below it, so edit searches for it.
        edit(phoneRow).setText("+381601234567")
        dialog.requireView().findViewById<EditText>(2131362310).setText("500")
        val depositButton = dialog.requireView().findViewById<Button>(2131361984)
        StartLauncher.run(30_000) { depositButton.isEnabled }
        depositButton.performClick()
        StartLauncher.run(30_000) { page(activity) != null }
        // The provider page is only closed here; this test checks the saved number, not the
        // payment.
        page(activity)!!.dismiss()

        dialog = method(activity, "Mobile operator")
        val widget = dialog._binding!!.phoneNumbersWidget
        StartLauncher.run(30_000) { "+381601234567" in StartLauncher.texts(widget) }
        assertTrue(StartLauncher.texts(widget).toString(), "+381601234567" in StartLauncher.texts(widget))

        // The list opened, a long tap on the number opens its delete sheet.
        widget.findViewById<View>(R.id.selected_value_layout).performClick()
        // findViewById returns null while the list isn't inflated, and == true treats that null as
        // not yet.
        StartLauncher.run(30_000) { widget.findViewById<ViewGroup>(R.id.recycler_view_values)?.let { l -> (0 until l.childCount).any { "+381601234567" in StartLauncher.texts(l.getChildAt(it)) } } == true }
        val list = widget.findViewById<ViewGroup>(R.id.recycler_view_values)
        // first throws NoSuchElementException if no row holds the number; the wait above is there
        // to rule that out.
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { "+381601234567" in StartLauncher.texts(it) }
        row.performLongClick()
        delete<DeletePhoneNumberBottomSheet>(activity)
        StartLauncher.run(30_000) { "+381601234567" !in StartLauncher.texts(widget) }
        assertFalse(StartLauncher.texts(widget).toString(), "+381601234567" in StartLauncher.texts(widget))
        // The list stays open and shows what the server keeps: no number, the new number's entry.
        val opened = widget.findViewById<ViewGroup>(R.id.recycler_view_values)
        StartLauncher.run(30_000) { opened.isShown && opened.childCount > 0 }
        assertEquals(listOf("New phone number"), StartLauncher.texts(opened))
        // Opened again, the deposit's list shows what the server keeps.
        val again = method(activity, "Mobile operator")._binding!!.phoneNumbersWidget
        // This predicate is expected to stay false, so the call serves as a wait of up to five
        // seconds for the reloaded widget.
        StartLauncher.run(5_000) { "+381601234567" in StartLauncher.texts(again) }
        again.findViewById<View>(R.id.selected_value_layout)?.performClick()
        StartLauncher.run(3_000) { false }
        assertFalse(StartLauncher.texts(again).toString(), "+381601234567" in StartLauncher.texts(again))
    }

    /** Deposits 500 with the Monri card and pays in its card form: the outcome the form shows. */
    private fun payByCard(activity: HomeActivity): String {
        val dialog = method(activity, "Card (Monri)")
        dialog.requireView().findViewById<EditText>(2131362310).setText("500")
        val depositButton = dialog.requireView().findViewById<Button>(2131361984)
        StartLauncher.run(30_000) { depositButton.isEnabled }
        depositButton.performClick()
        StartLauncher.run(30_000) { fragment<MonriDetailsFragment>(activity)?.view != null }
        val form = fragment<MonriDetailsFragment>(activity)!!
        form.requireView().findViewById<Button>(be.evvaria.meridianbet.common.R.id.button_pay).performClick()
        // lastOrNull takes the outcome text shown last, in case more than one is on the form.
        val outcome = { StartLauncher.texts(form.requireView()).lastOrNull { it == "The payment failed" || it == "The payment was successful" } }
        StartLauncher.run(30_000) { outcome() != null }
        val shown = outcome()
        form.dismiss()
        // The form must be gone before the next call, because fragment returns the first match and
        // would give back this old form.
        StartLauncher.run(30_000) { fragment<MonriDetailsFragment>(activity) == null }
        // If no outcome showed before run returned, this gives "null", which fails the caller's
        // comparison.
        return shown.toString()
    }

    private fun balance(activity: HomeActivity) =
        activity.findViewById<View>(R.id.button_balance).findViewById<TextView>(2131363760).text.toString()

    private fun post(path: String) {
        val connection = URL(server.baseUrl() + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        assertEquals(200, connection.responseCode)
        connection.disconnect()
    }

    /** Signs demo in from the toolbar's "Log in". */
    private fun signedIn(): HomeActivity {
        val activity = StartLauncher.start(server)
        StartLauncher.signIn(activity)
        return activity
    }

    /** Opens the deposit from the toolbar's balance and takes the method named [name]. */
    private fun method(activity: HomeActivity, name: String): DepositDialogFragment {
        // A dialog still open from earlier is closed first, so the lookup below finds the newly
        // opened one.
        fragment<DepositDialogFragment>(activity)?.dismiss()
        StartLauncher.run(30_000) { fragment<DepositDialogFragment>(activity) == null }
        activity.findViewById<View>(R.id.button_balance).findViewById<View>(2131362175).performClick()
        StartLauncher.run(30_000) { fragment<DepositDialogFragment>(activity)?.view != null }
        val dialog = fragment<DepositDialogFragment>(activity)!!
        val rows = dialog._binding!!.paymentRowContainer
        val button = { (0 until rows.childCount).map { rows.getChildAt(it) }.filterIsInstance<Button>().firstOrNull { it.text == name } }
        StartLauncher.run(30_000) { button() != null }
        button()!!.performClick()
        // Waiting for paymentMethod makes the method's form ready for the caller's field lookups.
        StartLauncher.run(30_000) { dialog.paymentMethod != null }
        return dialog
    }

    /** Taps Delete on the shown sheet of type [T] and waits until it closes. */
    private inline fun <reified T : androidx.fragment.app.Fragment> delete(activity: HomeActivity) {
        // reified lets the type parameter be used as a runtime type for the fragment lookup.
        StartLauncher.run(30_000) { fragment<T>(activity)?.view != null }
        fragment<T>(activity)!!.requireView().findViewById<Button>(be.evvaria.meridianbet.common.R.id.button_delete).performClick()
        StartLauncher.run(30_000) { fragment<T>(activity) == null }
    }

    private fun edit(view: View): EditText =
        if (view is EditText) view else (0 until (view as ViewGroup).childCount).firstNotNullOf { runCatching { edit(view.getChildAt(it)) }.getOrNull() }

    private fun page(activity: HomeActivity) = fragment<ShowHtmlUrlDialog>(activity)

    private inline fun <reified T> fragment(activity: HomeActivity): T? =
        StartLauncher.fragments(activity.supportFragmentManager.fragments).filterIsInstance<T>().firstOrNull()
}
