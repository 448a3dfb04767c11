package account

import app.casino.ui.ResultDialogFragment
import app.casino.ui.TransactionReportDialog
import be.evvaria.meridianbet.common.R
import be.evvaria.meridianbet.ui.StartLauncher
import be.evvaria.meridianbet.ui.StubServerRule
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * My account's "Casino transaction history" (item 1014): the casino report dialog lists the
 * signed-in player's casino stakes of the picked dates from the server; "Casino reports" (item 1025):
 * the ticket history panel lists the player's tickets of the ticked states and dates.
 */
@RunWith(RobolectricTestRunner::class)
class CasinoReportsTest {

    @get:Rule val server = StubServerRule()

    /** Demo's open stake of 20 on Liverpool - Everton; the token it was placed with. */
    private fun placeBet(): String {
        val token = server.token()
        server.call("POST", "api/v1/bets", """[{"selectionId": "1002011", "payin": 20}]""", token)
        return token
    }

    @Test
    fun theCasinoTransactionHistoryListsTheCasinosStakesOfTheDates() {
        // Beside the sports stake, a casino stake of 500 in game 501.
        val token = placeBet()
        val launch = server.call("GET", "api/v1/casino/games/501/launch?launchType=REAL", null, token)
        server.call("POST", "casino/play/" + JsonParser.parseString(launch).asJsonObject["sessionId"].asString + "/bet?stake=500", "", token)
        val activity = StartLauncher.start(server)
        StartLauncher.signIn(activity)
        MyAccountTest.tapAccountRow(activity, "Casino transaction history")
        StartLauncher.run(30_000) { StartLauncher.fragments(activity.supportFragmentManager.fragments).any { it is ResultDialogFragment && it.view != null } }
        val page = StartLauncher.shown<ResultDialogFragment>(activity)
        val list = page.binding!!.recyclerView
        StartLauncher.run(30_000) { StartLauncher.rows(list).isNotEmpty() }
        assertEquals(1, StartLauncher.rows(list).size)
        assertTrue(StartLauncher.rows(list).toString(), "-500.00" in StartLauncher.rows(list)[0])

        // From tomorrow on there are none.
        page.binding!!.datePickers.fromDatePicker.handleEvent(datepicker.DatePickerEvent(java.util.Date(System.currentTimeMillis() + 86_400_000L)))
        page.binding!!.searchButton.performClick()
        StartLauncher.run(30_000) { list.adapter!!.itemCount == 0 && page.binding!!.emptyGroup.visibility == android.view.View.VISIBLE }
        assertEquals(0, list.adapter!!.itemCount)

        // "Casino reports" opens the ticket history panel: the sports ticket, open, in cash, from and to today.
        page.dismiss()
        StartLauncher.run(30_000) { StartLauncher.shownOrNull<ResultDialogFragment>(activity) == null }
        MyAccountTest.tapAccountRow(activity, "Casino reports")
        StartLauncher.run(30_000) { StartLauncher.shownOrNull<TransactionReportDialog>(activity)?.view != null }
        val panel = databinding.FastRegisterVerifyBinding.bind(StartLauncher.shown<TransactionReportDialog>(activity).requireView())
        assertEquals("Ticket history", panel.toolbar.title.text.toString())
        val tickets = panel.recyclerView
        // Its boxes show the filter from the start: all ticked; a tap unticks its box.
        val boxes = with(panel.filters) { listOf(openCheckbox, winnerCheckbox, loserCheckbox, cashCheckbox, bonusCheckbox, sportBonusCheckbox) }
        val ticked = { boxes.map { shadowOf(it.drawable).createdFromResId == R.drawable.ic_checkbox_on } }
        assertEquals(List(6) { true }, ticked())
        for (label in listOf(panel.filters.winnerLabel, panel.filters.loserLabel, panel.filters.bonusLabel, panel.filters.sportBonusLabel)) label.performClick()
        assertEquals(listOf(true, false, false, true, false, false), ticked())
        AccountPaymentsTest.pickDate(panel.datePickers.fromDatePicker, 0)
        AccountPaymentsTest.pickDate(panel.datePickers.toDatePicker, 0)
        panel.searchButton.performClick()
        StartLauncher.run(30_000) { panel.searchButton.isEnabled && StartLauncher.rows(tickets).isNotEmpty() }
        assertTrue(StartLauncher.rows(tickets).toString(), StartLauncher.rows(tickets).size == 1 && "Stake 20.00" in StartLauncher.rows(tickets)[0])

        // Lost only: demo has no lost ticket.
        for (label in listOf(panel.filters.loserLabel, panel.filters.openLabel)) label.performClick()
        panel.searchButton.performClick()
        StartLauncher.run(30_000) { panel.searchButton.isEnabled && tickets.adapter!!.itemCount == 0 }
        assertEquals(0, tickets.adapter!!.itemCount)
    }
}
