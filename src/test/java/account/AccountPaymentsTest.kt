package account

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import be.evvaria.meridianbet.R
import be.evvaria.meridianbet.shared.ui.view.widget.payments.PayoutRetailTicketConfirmDialogWidget
import be.evvaria.meridianbet.ui.HomeActivity
import be.evvaria.meridianbet.ui.StartLauncher
import be.evvaria.meridianbet.ui.StubServerRule
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import payoutdialog.PayoutRetailTicketDialog
import popups.CustomToastDialog

/**
 * The account's payment pages from the app's menu handler, signed in as demo through the sign-in:
 * a shop ticket paid out to the balance, the account's transactions of a date range.
 */
@RunWith(RobolectricTestRunner::class)
class AccountPaymentsTest {

    @get:Rule val server = StubServerRule()

    private fun json(text: String) = JsonParser.parseString(text).asJsonObject

    private fun signedIn(): HomeActivity {
        val activity = StartLauncher.start(server)
        StartLauncher.signIn(activity)
        return activity
    }

    private fun open(activity: HomeActivity, row: String) = MyAccountTest.tapAccountRow(activity, row)

    private inline fun <reified T> screen(activity: HomeActivity): T? =
        StartLauncher.fragments(activity.supportFragmentManager.fragments).filterIsInstance<T>().lastOrNull()

    /** The toolbar's balance in cents. */
    private fun balance(activity: HomeActivity): Long =
        activity.findViewById<View>(R.id.button_balance).findViewById<TextView>(2131363760).text.toString()
            .substringAfter(": ").filter { it.isDigit() }.toLong()

    companion object {
        /** Taps the date [field], which opens the date picker, and picks the day [days] from today. */
        fun pickDate(field: View, days: Int) {
            StartLauncher.clickable(field)!!.performClick()
            val picker = org.robolectric.shadows.ShadowDialog.getLatestDialog() as android.app.DatePickerDialog
            val day = java.util.Calendar.getInstance().apply { add(java.util.Calendar.DAY_OF_YEAR, days) }
            picker.updateDate(day.get(java.util.Calendar.YEAR), day.get(java.util.Calendar.MONTH), day.get(java.util.Calendar.DAY_OF_MONTH))
            picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        }
    }

    @Test
    fun aWonShopTicketIsPaidIntoTheBalanceOnce() {
        // Marko's quick tickets on Liverpool - Everton (1, X and 2), each played at a shop for 100.
        val token = server.token("marko", "marko1234")
        val shopTickets = listOf("1002011" to 1.45, "1002012" to 4.50, "1002013" to 7.00).map { (selection, price) ->
            server.call("POST", "api/v1/ticket/selections", """{"selectionId": "$selection"}""", token)
            val code = json(server.call("POST", "api/v1/ticket/quick", "{}", token))["temporaryTicketCode"].asString
            Triple(json(server.call("POST", "stub/shop/tickets", """{"code": "$code", "stake": 100}""")), price, selection)
        }
        server.call("POST", "stub/clock?advanceMinutes=300")
        val activity = signedIn()
        val before = balance(activity)
        open(activity, "Ticket payout to online account")
        val page = screen<PaymentRetailTicketsFragment>(activity)!!

        // Each ticket with its payout code: the one that won is paid, the others are refused.
        fun payout(ticket: com.google.gson.JsonObject, code: String = ticket["payoutCode"].asString): String {
            page.ticketId.setText(ticket["ticketId"].asString)
            page.payoutButton.performClick()
            StartLauncher.run(30_000) { screen<PayoutRetailTicketDialog>(activity)?.view != null }
            val widget = screen<PayoutRetailTicketDialog>(activity)!!.binding!!.confirmWidget as PayoutRetailTicketConfirmDialogWidget
            widget.getInput().setText(code)
            widget.findViewById<Button>(R.id.button_submit).performClick()
            StartLauncher.run(30_000) { page.message.text.isNotEmpty() || screen<CustomToastDialog>(activity) != null }
            val toast = screen<CustomToastDialog>(activity)
            toast?.dismiss()
            screen<PayoutRetailTicketDialog>(activity)?.dismiss()
            StartLauncher.run(30_000) { screen<PayoutRetailTicketDialog>(activity) == null && screen<CustomToastDialog>(activity) == null }
            return toast?.title ?: page.message.text.toString()
        }
        val answers = shopTickets.map { payout(it.first) }
        val paid = answers.indices.single { answers[it].startsWith("Payout") }
        val expected = String.format(java.util.Locale.ROOT, "%.2f", 100 * shopTickets[paid].second)
        assertEquals("Payout: $expected RSD", answers[paid])
        assertTrue(answers.toString(), answers.filterIndexed { i, _ -> i != paid }.all { "has not won" in it })
        StartLauncher.run(30_000) { balance(activity) != before }
        val shown = balance(activity)
        assertEquals(before + Math.round(100 * shopTickets[paid].second * 100), shown)

        // A second try, and a wrong code, are refused; the balance stays.
        assertTrue(payout(shopTickets[paid].first).contains("already paid out"))
        assertTrue(payout(shopTickets[(paid + 1) % 3].first, "12345").contains("payout code is wrong"))
        assertEquals(shown, balance(activity))
    }

    @Test
    fun theTransactionHistoryListsTheAccountsTransactionsOfTheDates() {
        // Demo's stake of 20 on Liverpool - Everton, through the server's betting route.
        val token = server.token()
        server.call("POST", "api/v1/bets", """[{"selectionId": "1002011", "payin": 20}]""", token)
        val activity = signedIn()
        open(activity, "Transaction history")
        val page = screen<TransactionHistoryFragment>(activity)!!
        val list = page.binding!!.recyclerView as RecyclerView
        StartLauncher.run(30_000) { StartLauncher.rows(list).size == 2 }
        // Newest first: the stake, then the opening deposit.
        val rows = StartLauncher.rows(list)
        assertTrue(rows.toString(), "-20.00" in rows[0])
        assertTrue(rows.toString(), "5000.00" in rows[1] && "Deposit" in rows[1])
        // The dialog shows only its own views, not the ticket details' or the search screen's that share its layout.
        val shown = StartLauncher.texts(page.requireView())
        assertTrue(shown.toString(), listOf("Repeat ticket", "Turbo payout", "Search for teams, leagues and games", "No results found").none { it in shown })
        assertTrue(!page.binding!!.ticketExpandedView.isShown)

        // Up to today, picked, still lists today's two; from tomorrow on there are none.
        val search = page.binding!!.buttonSearch as Button
        for ((field, days, count) in listOf(Triple(page.binding!!.datePickers.dateTo, 0, 2), Triple(page.binding!!.datePickers.dateFrom, 1, 0))) {
            pickDate(field, days)
            StartLauncher.run(30_000) { search.isEnabled }
            search.performClick()
            StartLauncher.run(30_000) { search.isEnabled && list.adapter!!.itemCount == count }
            assertEquals(count, list.adapter!!.itemCount)
        }
        StartLauncher.run(30_000) { list.adapter!!.itemCount == 0 && "No results found" in StartLauncher.texts(page.requireView()) }
        assertEquals(0, list.adapter!!.itemCount)
    }
}
