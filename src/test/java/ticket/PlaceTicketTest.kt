package ticket

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.events.ui.EventRowViewHolder
import app.home.HomeFragment
import app.tickets.TicketItemsAdapter
import be.evvaria.meridianbet.R
import be.evvaria.meridianbet.auth.data.local.dao.AuthDao
import be.evvaria.meridianbet.core.modelui.EventRowUI
import be.evvaria.meridianbet.core.modelui.TicketItemSelectionUI
import be.evvaria.meridianbet.ui.HomeActivity
import be.evvaria.meridianbet.ui.StartLauncher
import be.evvaria.meridianbet.ui.StubServerRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import util.AmountFormatter
import be.evvaria.meridianbet.core.usecase.model.AddSelectionValue
import com.google.gson.JsonParser
import jalvedor.inputs.SystemJalveDorAdapter
import jalvedor.inputs.SystemJalveDorRowHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import viewholder.CasinoAdapter
import java.net.HttpURLConnection
import java.net.URL

/**
 * Placing a ticket from the start: the stake typed on the slip's keyboard, the payout the
 * server works out for it, the server's refusals shown on the slip, and a placed ticket; a system's
 * payouts.
 */
@RunWith(RobolectricTestRunner::class)
class PlaceTicketTest {

    @get:Rule val server = StubServerRule()

    private fun slip(activity: HomeActivity) =
        StartLauncher.fragments(activity.supportFragmentManager.fragments).filterIsInstance<TicketFragment>().single().binding!!

    private fun slipRows(activity: HomeActivity): List<TicketItemSelectionUI> =
        (slip(activity).itemsList.adapter as TicketItemsAdapter).currentList.filterIsInstance<TicketItemSelectionUI>()

    /** Taps the first odds button of home's featured match [index]. */
    private fun tapOdds(activity: HomeActivity, index: Int) {
        val home = StartLauncher.fragments(activity.supportFragmentManager.fragments).filterIsInstance<HomeFragment>().single()
        val list: RecyclerView = home.binding!!.featuredRecycler
        val featured = list.adapter as CasinoAdapter
        StartLauncher.run(30_000) { featured.currentList.count { it is EventRowUI } > index }
        val position = featured.currentList.indexOf(featured.currentList.filterIsInstance<EventRowUI>()[index])
        list.scrollToPosition(position)
        StartLauncher.run(30_000) { list.findViewHolderForAdapterPosition(position) != null }
        (list.findViewHolderForAdapterPosition(position) as EventRowViewHolder).binding.selection1.container.performClick()
    }

    /** Taps the slip keyboard's keys, by the text each shows ("⌫" is the key that deletes). */
    private fun type(activity: HomeActivity, keys: String) {
        val keyboard = slip(activity).keyboard
        for (key in keys) {
            (0 until keyboard.childCount).map { keyboard.getChildAt(it) }
                .single { it is Button && it.text.toString() == key.toString() }.performClick()
        }
    }

    private fun payout(activity: HomeActivity) = (slip(activity).amount.getChildAt(0) as TextView).text.toString()

    /** Taps the pay button (which takes a tap 700 ms after the last) and waits for its outcome. */
    private fun pay(activity: HomeActivity) {
        StartLauncher.run(800) { false }
        slip(activity).messageView.visibility = View.GONE
        slip(activity).details.payButton.getChildAt(0).performClick()
        StartLauncher.run(30_000) { slip(activity).messageView.visibility == View.VISIBLE || slipRows(activity).isEmpty() }
    }

    @Test
    fun theStakeTypedOnTheSlipShowsItsPayoutAndPlacesTheTicket() {
        val activity = StartLauncher.start(server)
        StartLauncher.signIn(activity, "demo", "demo1234")
        tapOdds(activity, 0)
        StartLauncher.run(30_000) { slipRows(activity).size == 1 }
        tapOdds(activity, 1)
        StartLauncher.run(30_000) { slipRows(activity).size == 2 }
        val price = slipRows(activity).map { it.price.toDouble() }.reduce(Double::times)
        // The stake field shows the slip's stake (the player's default); a tap on it opens the slip's
        // keyboard, whose keys type a new one; the combination's payout follows the stake.
        assertEquals("100", slip(activity).details.paymentField.inputField.text.toString())
        slip(activity).details.paymentField.inputField.performClick()
        assertEquals(View.VISIBLE, slip(activity).keyboard.visibility)
        type(activity, "10")
        val payoutOf10 = AmountFormatter.format(Math.round(10 * price * 100) / 100.0)
        StartLauncher.run(30_000) { payout(activity).startsWith(payoutOf10) }
        assertTrue(payout(activity), payout(activity).startsWith(payoutOf10))
        // Under the minimum stake (20) the server refuses the ticket: its message shows, the slip stays.
        pay(activity)
        assertEquals("The minimum stake is 20.0", slip(activity).messageView.text.toString())
        assertEquals(2, slipRows(activity).size)
        // Over the balance (5000) the app refuses it before sending it, and says why.
        type(activity, "000")
        StartLauncher.run(30_000) { payout(activity).startsWith(AmountFormatter.format(Math.round(10000 * price * 100) / 100.0)) }
        pay(activity)
        assertEquals("Your balance is too low. Make a deposit to continue.", slip(activity).messageView.text.toString())
        assertEquals(2, slipRows(activity).size)
        // 100.5 (two digits deleted, the dot typed) is placed: the slip clears, and the balance is 100.5 less.
        type(activity, "⌫⌫.5")
        assertEquals("100.5", slip(activity).details.paymentField.inputField.text.toString())
        StartLauncher.run(30_000) { payout(activity).startsWith(AmountFormatter.format(Math.round(100.5 * price * 100) / 100.0)) }
        val shown = payout(activity)
        pay(activity)
        assertEquals(View.GONE, slip(activity).messageView.visibility)
        assertTrue(slipRows(activity).isEmpty())
        // The server booked the stake: the balance it answers over REST is 4899.5.
        val connection = URL(server.baseUrl() + "api/v1/account/balance").openConnection() as HttpURLConnection
        connection.setRequestProperty("Authorization", "Bearer " + AuthDao(activity).getAccessToken())
        val balance = connection.inputStream.reader().readText()
        assertTrue(balance, balance.contains("\"standardBalanceAmount\":4899.5"))
        // The placed ticket's payout is the one the slip showed.
        val tickets = { JsonParser.parseString(server.call("GET", "api/v1/tickets", token = AuthDao(activity).getAccessToken())).asJsonArray.map { it.asJsonObject } }
        assertTrue(shown, shown.startsWith(AmountFormatter.format(tickets().single().get("maximumPotentialPayout").asDouble)))
        // The next slip starts at the server's stake for it (the default again): the field shows it, and it is placed.
        tapOdds(activity, 0)
        StartLauncher.run(30_000) { slipRows(activity).size == 1 && slip(activity).details.paymentField.inputField.text.toString() == "100" }
        assertEquals("100", slip(activity).details.paymentField.inputField.text.toString())
        pay(activity)
        assertEquals(listOf(100.5, 100.0), tickets().map { it.get("stake").asDouble }.sorted().reversed())
    }

    /** The rule of a system's payout: each combination of k picks pays its share of the stake x its prices. */
    @Test
    fun aSystemsPayoutRunsFromItsLeastCombinationToAllOfThem() {
        val activity = StartLauncher.start(server)
        StartLauncher.signIn(activity, "marko", "marko1234")
        tapOdds(activity, 0)
        StartLauncher.run(30_000) { slipRows(activity).size == 1 }
        tapOdds(activity, 1)
        StartLauncher.run(30_000) { slipRows(activity).size == 2 }
        // Home features two matches: a third football event's first odd goes on the slip through the slip's view model.
        val events = JsonParser.parseString(URL(server.baseUrl() + "api/v1/sports/1/events?page=0").readText())
            .asJsonObject.getAsJsonArray("content").map { it.asJsonObject }
        val third = events.first { e -> slipRows(activity).none { it.homeTeam == e.get("home").asString } }
        val selection = third.getAsJsonArray("groups")[0].asJsonObject.getAsJsonArray("selections")[0].asJsonObject.get("id").asString
        val viewModel = StartLauncher.fragments(activity.supportFragmentManager.fragments).filterIsInstance<TicketFragment>().single().viewModel
        runBlocking(Dispatchers.IO) { viewModel.ticketRepository.addSelection(AddSelectionValue(selection)) }
        StartLauncher.run(30_000) { slipRows(activity).size == 3 }
        // Three selections offer the systems 2/3 and 3/3; 2/3 tapped splits the stake (50) over its three pairs.
        val systems = slip(activity).combinationsList
        val offered = { (systems.adapter as SystemJalveDorAdapter).currentList.map { it.text } }
        StartLauncher.run(30_000) { offered().size == 2 }
        assertEquals(listOf("2/3", "3/3"), offered())
        activity.findViewById<View>(R.id.button_ticket).performClick()
        StartLauncher.run(30_000) { systems.findViewHolderForAdapterPosition(0) != null }
        val row = systems.findViewHolderForAdapterPosition(0) as SystemJalveDorRowHolder
        row.binding.layout.performClick()
        val prices = slipRows(activity).map { it.price.toDouble() }
        val pairs = listOf(prices[0] * prices[1], prices[0] * prices[2], prices[1] * prices[2])
        val range = AmountFormatter.format(Math.round(50.0 / 3 * pairs.min() * 100) / 100.0) + " - " +
            AmountFormatter.format(Math.round(50.0 / 3 * pairs.sum() * 100) / 100.0)
        StartLauncher.run(30_000) { payout(activity).startsWith(range) }
        assertTrue(payout(activity), payout(activity).startsWith(range))
    }

    /** A price moved between the pick and Play: the server refuses the ticket, its message shows and the slip stays. */
    @Test
    fun anOddsChangeBeforePlayShowsTheServersMessageAndKeepsTheSlip() {
        val activity = StartLauncher.start(server)
        StartLauncher.signIn(activity, "demo", "demo1234")
        // Arsenal - Chelsea (1001) is live: its first odd goes on the slip through the slip's view model.
        val viewModel = StartLauncher.fragments(activity.supportFragmentManager.fragments).filterIsInstance<TicketFragment>().single().viewModel
        runBlocking(Dispatchers.IO) { viewModel.ticketRepository.addSelection(AddSelectionValue("1001011")) }
        StartLauncher.run(30_000) { slipRows(activity).size == 1 }
        // Its price moves with the server's live ticks, until the server's slip shows it moved.
        val get = { path: String -> server.call("GET", path, token = AuthDao(activity).getAccessToken()) }
        StartLauncher.run(30_000) {
            get("api/v1/live/delta?milliseconds=1000")
            JsonParser.parseString(get("api/v1/ticket/active")).asJsonObject.getAsJsonArray("items")[0].asJsonObject.get("priceTrend")?.isJsonNull == false
        }
        pay(activity)
        val message = slip(activity).messageView.text.toString()
        assertTrue(message, message.startsWith("The odds have changed to "))
        assertEquals(1, slipRows(activity).size)
        // The server placed nothing.
        assertEquals("[]", get("api/v1/tickets"))
    }
}
