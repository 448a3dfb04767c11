package account

import app.casino.ui.ResultDialogFragment
import be.evvaria.meridianbet.ui.StartLauncher
import be.evvaria.meridianbet.ui.StubServerRule
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * My account's "Casino transaction history" (item 1014) and "Casino reports" (item 1025, J40): the
 * casino report dialog lists the signed-in player's casino stakes of the picked dates from the server.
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

        // "Casino reports" lists the casino's stake too, not the sports ticket.
        page.dismiss()
        StartLauncher.run(30_000) { StartLauncher.shownOrNull<ResultDialogFragment>(activity) == null }
        MyAccountTest.tapAccountRow(activity, "Casino reports")
        StartLauncher.run(30_000) { StartLauncher.shownOrNull<ResultDialogFragment>(activity)?.binding?.recyclerView?.let { StartLauncher.rows(it).isNotEmpty() } == true }
        val reports = StartLauncher.rows(StartLauncher.shown<ResultDialogFragment>(activity).binding!!.recyclerView)
        assertTrue(reports.toString(), reports.size == 1 && "-500.00" in reports[0])
    }
}
