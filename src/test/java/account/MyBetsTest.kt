package account

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import be.evvaria.meridianbet.R
import be.evvaria.meridianbet.ui.HomeActivity
import be.evvaria.meridianbet.ui.StartLauncher
import be.evvaria.meridianbet.ui.StubServerRule
import com.google.gson.JsonParser
import androidx.lifecycle.ViewModelProvider
import app.viewmodel.TicketViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import app.tickets.TicketItemsAdapter
import be.evvaria.meridianbet.core.modelui.TicketItemSelectionUI
import ticket.TicketFragment
import ticket.dialog.CashOutDialogFragment
import ticket.dialog.TicketDetailsDialog
import be.evvaria.meridianbet.shared.ui.view.widget.ticket.TicketAutoCashWidget

/**
 * My bets from the start: demo's tickets as the server lists them, a ticket's details, and
 * the same tickets after the server settled them; the cash-out of an open ticket; a ticket's
 * share and repeat.
 */
@RunWith(RobolectricTestRunner::class)
class MyBetsTest {

    @get:Rule val server = StubServerRule()

    /** Places demo's tickets through the server's own betting route: one single of stake 20 per selection. */
    private fun placeSingles(vararg selectionIds: String) {
        val token = server.token()
        for (id in selectionIds) server.call("POST", "api/v1/bets", """[{"selectionId": "$id", "payin": 20}]""", token)
    }

    /** The toolbar's balance in cents. */
    private fun balance(activity: HomeActivity): Long =
        activity.findViewById<View>(R.id.button_balance).findViewById<TextView>(2131363760).text.toString()
            .substringAfter(": ").filter { it.isDigit() }.toLong()

    private inline fun <reified T> screen(activity: HomeActivity): T? =
        StartLauncher.fragments(activity.supportFragmentManager.fragments).filterIsInstance<T>().lastOrNull()

    private fun list(activity: HomeActivity) =
        (screen<TicketHistoryFragment>(activity)!!.requireView() as ViewGroup).getChildAt(2) as RecyclerView

    /** The row of my bets at [position], scrolled to. */
    private fun row(activity: HomeActivity, position: Int): View {
        list(activity).scrollToPosition(position)
        StartLauncher.run(30_000) { list(activity).findViewHolderForAdapterPosition(position) != null }
        return list(activity).findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The rows of my bets as shown: (ticket id, status, amount). */
    private fun rows(activity: HomeActivity): List<Triple<String, String, String>> =
        (0 until list(activity).adapter!!.itemCount).map { row(activity, it) }.map {
            Triple(it.findViewById<TextView>(2131364172).text.toString(), it.findViewById<TextView>(2131364147).text.toString(),
                it.findViewById<TextView>(2131364038).text.toString())
        }

    /** Taps the row of [ticketId] and answers the details' (status, stake, total odds, payout, selections). */
    private fun details(activity: HomeActivity, ticketId: String): List<String> {
        row(activity, rows(activity).indexOfFirst { it.first == ticketId }).findViewById<View>(2131364479).performClick()
        val text = { id: Int -> screen<TicketDetailsDialog>(activity)?.view?.findViewById<TextView>(id)?.text?.toString().orEmpty() }
        StartLauncher.run(30_000) { text(2131364140).isNotEmpty() }
        val shown = listOf(text(2131364146), text(2131364140), text(2131363755), text(2131364051),
            (screen<TicketDetailsDialog>(activity)!!.requireView().findViewById<RecyclerView>(2131363464).adapter!!.itemCount).toString())
        // The details show no search buttons, and their ✕ closes them.
        val view = screen<TicketDetailsDialog>(activity)!!.requireView()
        assertEquals(listOf(View.GONE, View.GONE), listOf(R.id.button_search, R.id.button_cancel).map { view.findViewById<View>(it).visibility })
        view.findViewById<View>(R.id.image_view_xmark).performClick()
        StartLauncher.run(30_000) { screen<TicketDetailsDialog>(activity) == null }
        return shown
    }

    @Test
    fun myBetsListsTheOpenTicketsWithTheirDetailsAndTheSettledOnesAfterTheServersClockMoved() {
        // Liverpool - Everton (1002, starting in two hours): one single on each of 1, X and 2.
        placeSingles("1002011", "1002012", "1002013")
        val activity = StartLauncher.start(server)
        StartLauncher.signIn(activity)
        val before = balance(activity)
        MyAccountTest.tapAccountRow(activity, "My bets")
        StartLauncher.run(30_000) { runCatching { rows(activity).size == 3 }.getOrDefault(false) }
        assertEquals(listOf("T000003", "T000002", "T000001"), rows(activity).map { it.first })
        assertTrue(rows(activity).toString(), rows(activity).all { it.second == "ACTIVE" && it.third.startsWith("20.00") })
        assertEquals(listOf("ACTIVE", "20.00", "1.45", "1"), details(activity, "T000001").let { it.take(3) + it[4] })
        // The match ends: exactly one of the three wins.
        server.call("POST", "stub/clock?advanceMinutes=300")
        (screen<TicketHistoryFragment>(activity)!!.requireView().findViewWithTag<Button>(1)).performClick()
        StartLauncher.run(30_000) { runCatching { rows(activity).size == 3 && rows(activity).none { it.second == "ACTIVE" } }.getOrDefault(false) }
        val won = rows(activity).single { it.second == "WON" }
        assertEquals(2, rows(activity).count { it.second == "LOST" })
        val price = mapOf("T000001" to 1.45, "T000002" to 4.50, "T000003" to 7.00).getValue(won.first)
        val payout = String.format(java.util.Locale.ROOT, "%.2f", 20 * price)
        assertTrue(won.third, won.third.startsWith(payout))
        assertEquals(listOf("WON", "20.00", payout), details(activity, won.first).let { listOf(it[0], it[1], it[3]) })
        // The winnings reach the toolbar's balance through the server's balance push.
        StartLauncher.run(30_000) { balance(activity) != before }
        assertEquals(before + Math.round(20 * price * 100), balance(activity))
    }

    /** Signs demo in, opens my bets and the only ticket's details, and its cash-out from the details' offer button. */
    private fun openCashOut(): Pair<HomeActivity, CashOutDialogFragment> {
        val activity = StartLauncher.start(server)
        StartLauncher.signIn(activity)
        MyAccountTest.tapAccountRow(activity, "My bets")
        StartLauncher.run(30_000) { runCatching { rows(activity).size == 1 }.getOrDefault(false) }
        row(activity, 0).findViewById<View>(2131364479).performClick()
        val offer = { screen<TicketDetailsDialog>(activity)?.view?.findViewById<Button>(2131362087) }
        StartLauncher.run(30_000) { offer()?.visibility == View.VISIBLE }
        offer()!!.performClick()
        StartLauncher.run(30_000) { screen<CashOutDialogFragment>(activity)?.binding != null }
        StartLauncher.run(30_000) { screen<CashOutDialogFragment>(activity)?.binding?.textViewAmount?.text?.isNotEmpty() == true }
        return activity to screen<CashOutDialogFragment>(activity)!!
    }

    @Test
    fun anOpenTicketIsCashedOutAtTheServersOfferFromItsDetails() {
        placeSingles("1002011")
        val (activity, cashOut) = openCashOut()
        val before = balance(activity)
        // The server's offer before the start: stake x the cash-out margin (20 x 0.9).
        assertEquals("18.0", cashOut.binding!!.textViewAmount.text.toString())
        cashOut.binding!!.buttonCashOut.performClick()
        StartLauncher.run(30_000) { cashOut.binding!!.layoutPayout.visibility == View.VISIBLE }
        assertTrue(cashOut.binding!!.textViewPayout.text.toString().startsWith("18.0"))
        // The ticket is settled as cashed out, and the balance holds the payout.
        screen<TicketDetailsDialog>(activity)!!.dismiss()
        (screen<TicketHistoryFragment>(activity)!!.requireView().findViewWithTag<Button>(1)).performClick()
        StartLauncher.run(30_000) { runCatching { rows(activity).singleOrNull()?.second == "CASHED_OUT" }.getOrDefault(false) }
        assertEquals(View.VISIBLE, row(activity, 0).findViewById<View>(2131363821).visibility)
        StartLauncher.run(30_000) { balance(activity) != before }
        assertEquals(before + 1800, balance(activity))
    }

    @Test
    fun aChangedOfferShowsTheCodesMessageAndTheNewOfferThatTheNextTapCashesOut() {
        // Arsenal - Chelsea (1001) is live: its prices move with each of the server's live ticks.
        placeSingles("1001011")
        val (_, cashOut) = openCashOut()
        server.call("GET", "api/v1/live/delta?milliseconds=1000")
        cashOut.binding!!.buttonCashOut.performClick()
        StartLauncher.run(30_000) { cashOut.binding!!.textViewMessage.text.isNotEmpty() }
        assertEquals("The cash-out amount has changed", cashOut.binding!!.textViewMessage.text.toString())
        assertTrue(cashOut.isAdded && cashOut.binding!!.layoutPayout.visibility == View.GONE)
        // The dialog shows the server's new offer, and the next tap cashes out at it.
        val offer = JsonParser.parseString(server.call("GET", "api/v1/tickets", token = server.token())).asJsonArray[0].asJsonObject["cashOutAmount"].asDouble
        StartLauncher.run(30_000) { cashOut.binding!!.textViewAmount.text.toString() == "$offer" }
        assertEquals("$offer", cashOut.binding!!.textViewAmount.text.toString())
        cashOut.binding!!.buttonCashOut.performClick()
        StartLauncher.run(30_000) { cashOut.binding!!.layoutPayout.visibility == View.VISIBLE }
        assertTrue(cashOut.binding!!.textViewPayout.text.toString(), cashOut.binding!!.textViewPayout.text.toString().startsWith("$offer"))
        // The refusal's message goes once the cash-out is paid.
        assertTrue(StartLauncher.texts(cashOut.requireView()).toString(), "The cash-out amount has changed" !in StartLauncher.texts(cashOut.requireView()))
    }

    @Test
    fun anOpenCashOutThatTheSystemRecreatesIsOpenedAgainByTheDetails() {
        placeSingles("1002011")
        val (activity, _) = openCashOut()
        val recreated = StartLauncher.recreate(activity)
        // The restored dialog, which has no ticket, closes; the details open the cash-out again.
        val cashOuts = { StartLauncher.fragments(recreated.supportFragmentManager.fragments).filterIsInstance<CashOutDialogFragment>() }
        StartLauncher.run(30_000) { cashOuts().singleOrNull()?.binding?.textViewAmount?.text?.isNotEmpty() == true }
        assertEquals(listOf("18.0"), cashOuts().map { it.binding!!.textViewAmount.text.toString() })
    }

    @Test
    fun anAutoCashOutSetInTheDetailsIsCarriedOutByTheServerOnceTheOfferReachesIt() {
        // Liverpool - Everton (1002) starts in two hours: until then the offer stays at 18.0.
        placeSingles("1002011")
        val activity = StartLauncher.start(server)
        StartLauncher.signIn(activity)
        MyAccountTest.tapAccountRow(activity, "My bets")
        StartLauncher.run(30_000) { runCatching { rows(activity).size == 1 }.getOrDefault(false) }
        val before = balance(activity)
        row(activity, 0).findViewById<View>(2131364479).performClick()
        val widget = { screen<TicketDetailsDialog>(activity)?.view?.findViewById<TicketAutoCashWidget>(2131364604) }
        val title = { widget()!!.findViewById<Button>(2131362012).text.toString() }
        StartLauncher.run(30_000) { widget()?.visibility == View.VISIBLE }
        widget()!!.findViewById<View>(2131362012).performClick()
        widget()!!.input.setText("18.2")
        widget()!!.findViewById<Button>(2131362078).performClick()
        // The server keeps the value: the ticket read again shows it.
        StartLauncher.run(30_000) { title().contains("18.2") }
        assertTrue(title(), title().contains("18.2"))
        screen<TicketDetailsDialog>(activity)!!.dismiss()
        // Not reached yet: the ticket stays open.
        (screen<TicketHistoryFragment>(activity)!!.requireView().findViewWithTag<Button>(0)).performClick()
        StartLauncher.run(2_000) { false }
        StartLauncher.run(30_000) { runCatching { rows(activity).size == 1 }.getOrDefault(false) }
        assertEquals("ACTIVE", rows(activity).single().second)
        // The match starts and its odds move with the server's live ticks, the offer with them,
        // until it reaches 18.2 (each account call lets the server check).
        server.call("POST", "stub/clock?advanceMinutes=125")
        val token = server.token()
        for (tick in 1..12) {
            server.call("GET", "api/v1/live/delta?milliseconds=1000")
            if (server.call("GET", "api/v1/tickets", token = token).contains("CASHED_OUT")) break
        }
        (screen<TicketHistoryFragment>(activity)!!.requireView().findViewWithTag<Button>(1)).performClick()
        StartLauncher.run(30_000) { runCatching { rows(activity).singleOrNull()?.second == "CASHED_OUT" }.getOrDefault(false) }
        assertEquals("CASHED_OUT", rows(activity).single().second)
        StartLauncher.run(30_000) { balance(activity) != before }
        assertTrue("${balance(activity)}", balance(activity) >= before + 1820)
    }

    /** Places one single on Liverpool - Everton, signs demo in and opens that ticket's details from my bets. */
    private fun openSingleDetails(): HomeActivity {
        placeSingles("1002011")
        val activity = StartLauncher.start(server)
        StartLauncher.signIn(activity)
        MyAccountTest.tapAccountRow(activity, "My bets")
        StartLauncher.run(30_000) { runCatching { rows(activity).size == 1 }.getOrDefault(false) }
        row(activity, 0).findViewById<View>(2131364479).performClick()
        StartLauncher.run(30_000) { screen<TicketDetailsDialog>(activity)?.view?.findViewById<TextView>(2131364140)?.text?.isNotEmpty() == true }
        return activity
    }

    @Test
    fun aTicketsDetailsShareItsIdAndRepeatItsSelectionsOnTheSlip() {
        val activity = openSingleDetails()
        val details = { screen<TicketDetailsDialog>(activity)?.view }
        // Share: the system's chooser with the ticket's id as the text.
        details()!!.findViewById<View>(R.id.image_view_share).performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("T000001", (chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java))!!.getStringExtra(Intent.EXTRA_TEXT))
        // Repeat: the ticket's selection is on the slip again.
        details()!!.findViewById<View>(R.id.button_repeat_ticket).performClick()
        val slip = { StartLauncher.fragments(activity.supportFragmentManager.fragments).filterIsInstance<TicketFragment>().single().binding!! }
        val selections = { (slip().itemsList.adapter as TicketItemsAdapter).currentList.filterIsInstance<TicketItemSelectionUI>() }
        StartLauncher.run(30_000) { selections().size == 1 }
        assertEquals(listOf("1002"), selections().map { it.eventId })
    }

    @Test
    fun anOpenSinglesDetailsShowTheMaximumButNotTheMinimumPayoutAndTheFetchedTicketIsStored() {
        val dialog = screen<TicketDetailsDialog>(openSingleDetails())!!
        // One combination: the minimum payout's group is hidden, the maximum payout's shown.
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(2131362897, 2131362899).map { dialog.requireView().findViewById<View>(it).visibility })
        val stored = runBlocking { ViewModelProvider(dialog)[TicketViewModel::class.java].keyValueStore.ticketRepository.getTicketById("T000001") }
        assertEquals("ACTIVE", stored?.status)
    }
}
