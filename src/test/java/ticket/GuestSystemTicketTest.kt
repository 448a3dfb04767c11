package ticket

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import android.view.ViewGroup
import account.MyAccountTest
import account.TicketHistoryFragment
import app.tickets.TicketSelectionViewHolder
import androidx.recyclerview.widget.RecyclerView
import app.events.ui.EventRowViewHolder
import app.home.HomeFragment
import app.tickets.TicketItemsAdapter
import be.evvaria.meridianbet.core.modelui.EventRowUI
import be.evvaria.meridianbet.core.modelui.TicketItemSelectionUI
import be.evvaria.meridianbet.ui.HomeActivity
import be.evvaria.meridianbet.ui.StartLauncher
import be.evvaria.meridianbet.ui.StartLauncher.Companion.slipRows
import be.evvaria.meridianbet.ui.StubServerRule
import android.widget.TextView
import be.evvaria.meridianbet.R
import be.evvaria.meridianbet.auth.data.local.dao.AuthDao
import be.evvaria.meridianbet.core.usecase.model.AddSelectionValue
import com.google.gson.JsonParser
import jalvedor.inputs.SystemJalveDorRowHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ticket.dialog.TicketDetailsDialog
import viewholder.CasinoAdapter
import java.net.HttpURLConnection
import java.net.URL

/**
 * Placing a ticket from the start, the pieces PlaceTicketTest leaves: a guest's ticket is
 * played as a quick ticket, whose code a shop plays; a system is placed through the System button.
 */
@RunWith(RobolectricTestRunner::class)
class GuestSystemTicketTest {

    @get:Rule val server = StubServerRule()

    private fun slip(activity: HomeActivity) =
        StartLauncher.fragments(activity.supportFragmentManager.fragments).filterIsInstance<TicketFragment>().single().binding!!

    /** Taps the odds button [odds] (0: the first) of home's featured match [index]. */
    private fun tapOdds(activity: HomeActivity, index: Int, odds: Int = 0) {
        val home = StartLauncher.fragments(activity.supportFragmentManager.fragments).filterIsInstance<HomeFragment>().single()
        val list: RecyclerView = home.binding!!.featuredRecycler
        val featured = list.adapter as CasinoAdapter
        StartLauncher.run(30_000) { featured.currentList.count { it is EventRowUI } > index }
        val position = featured.currentList.indexOf(featured.currentList.filterIsInstance<EventRowUI>()[index])
        list.scrollToPosition(position)
        StartLauncher.run(200) { false }
        (list.findViewHolderForAdapterPosition(position) as EventRowViewHolder).binding.let { listOf(it.selection1, it.selection2, it.selection3)[odds] }.container.performClick()
    }

    @Test
    fun aGuestsTicketIsPlayedAsAQuickTicketWhoseCodeAShopPlays() {
        val activity = StartLauncher.start(server)
        tapOdds(activity, 0)
        StartLauncher.run(30_000) { slipRows(activity).size == 1 }
        val match = slipRows(activity).single().homeTeam
        // The guest's Play: the fast bet dialog shows the quick ticket, by its code, and the slip clears.
        StartLauncher.run(800) { false }
        slip(activity).details.payButton.getChildAt(0).performClick()
        val dialog = { StartLauncher.fragments(activity.supportFragmentManager.fragments).filterIsInstance<TicketDetailsDialog>().singleOrNull() }
        StartLauncher.run(30_000) { dialog()?.binding?.textViewTicketId?.text?.length == 6 }
        val code = dialog()!!.binding!!.textViewTicketId.text.toString()
        assertTrue(code, code.matches(Regex("\\d{6}")))
        assertEquals("Fast bet", dialog()!!.binding!!.textViewTitle.text.toString())
        val picks = dialog()!!.requireView().findViewById<RecyclerView>(2131363464).adapter as TicketItemsAdapter
        assertEquals(listOf(match), picks.currentList.filterIsInstance<TicketItemSelectionUI>().map { it.homeTeam })
        StartLauncher.run(30_000) { slipRows(activity).isEmpty() }
        assertTrue(slipRows(activity).isEmpty())
        // A shop plays that code: the server kept the ticket under it.
        val connection = URL(server.baseUrl() + "stub/shop/tickets").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write("""{"code":"$code","stake":50}""".toByteArray()) }
        assertEquals(200, connection.responseCode)
    }

    @Test
    fun aSystemChosenOnTheSlipIsPlacedThroughTheSystemButton() {
        val activity = StartLauncher.start(server)
        StartLauncher.signIn(activity, "marko", "marko1234")
        // Crvena zvezda - Partizan's 2 and Liverpool - Everton's X (both win), Barcelona - Valencia's 1 (loses).
        tapOdds(activity, 0, 2)
        StartLauncher.run(30_000) { slipRows(activity).size == 1 }
        tapOdds(activity, 1, 1)
        StartLauncher.run(30_000) { slipRows(activity).size == 2 }
        // Home features two matches: a third football event's first odd goes on the slip through the slip's view model.
        val events = JsonParser.parseString(URL(server.baseUrl() + "api/v1/sports/1/events?page=0").readText())
            .asJsonObject.getAsJsonArray("content").map { it.asJsonObject }
        val third = events.first { e -> slipRows(activity).none { it.homeTeam == e.get("home").asString } }
        val selection = third.getAsJsonArray("groups")[0].asJsonObject.getAsJsonArray("selections")[0].asJsonObject.get("id").asString
        val viewModel = StartLauncher.fragments(activity.supportFragmentManager.fragments).filterIsInstance<TicketFragment>().single().viewModel
        runBlocking(Dispatchers.IO) { viewModel.ticketRepository.addSelection(AddSelectionValue(selection)) }
        StartLauncher.run(30_000) { slipRows(activity).size == 3 }
        // 2/3 tapped: the slip shows the system's payouts and its System button, which plays it; the
        // slip then shows its stake and pay button, and Play places it.
        activity.findViewById<View>(R.id.button_ticket).performClick()
        val systems = slip(activity).combinationsList
        StartLauncher.run(30_000) { systems.findViewHolderForAdapterPosition(0) != null }
        (systems.findViewHolderForAdapterPosition(0) as SystemJalveDorRowHolder).binding.layout.performClick()
        StartLauncher.run(30_000) { slip(activity).systemButton.visibility == View.VISIBLE }
        assertEquals(View.GONE, slip(activity).details.visibility)
        // Each row shows its banker toggle. The first row's, tapped, lights, and the server's slip keeps its pick
        // in each of its two combinations (with one other pick each), whose payouts the slip shows; a second
        // tap takes it off (three pairs again), a third puts it on again for the ticket.
        val rows = slip(activity).itemsList
        val row = { i: Int -> (rows.findViewHolderForAdapterPosition((rows.adapter as TicketItemsAdapter).currentList.indexOf(slipRows(activity)[i])) as TicketSelectionViewHolder).itemBinding }
        val lit = PorterDuffColorFilter(activity.getColor(R.color.bunker_text_selected), PorterDuff.Mode.SRC_ATOP)
        assertTrue((0..2).all { row(it).bankerTijo.visibility == View.VISIBLE && row(it).bankerTouchArea.visibility == View.VISIBLE && row(it).bankerTijo.colorFilter != lit })
        val token = AuthDao(activity).getAccessToken()
        val onServer = { JsonParser.parseString(server.call("GET", "api/v1/ticket/active", token = token)).asJsonObject }
        val banker = slipRows(activity)[0].itemId
        for (on in listOf(true, false, true)) {
            row(0).bankerTijo.performClick()
            val shown = { onServer().get("numberOfCombinations").asInt == (if (on) 2 else 3) && (row(0).bankerTijo.colorFilter == lit) == on }
            StartLauncher.run(30_000) { shown() && (slip(activity).amount.getChildAt(0) as TextView).text.contains(util.AmountFormatter.format(onServer().get("maximumPotentialPayout").asDouble)) }
            assertTrue(shown())
            assertEquals(listOf(on, false, false), onServer().getAsJsonArray("items").sortedBy { it.asJsonObject.get("id").asString != banker }.map { it.asJsonObject.get("bunker").asBoolean })
        }
        val combinations = onServer().get("numberOfCombinations").asInt
        slip(activity).systemButton.performClick()
        StartLauncher.run(30_000) { slip(activity).details.visibility == View.VISIBLE }
        val payouts = (slip(activity).amount.getChildAt(0) as TextView).text.toString()
        val prices = slipRows(activity).map { it.price.toDouble() }
        StartLauncher.run(800) { false }
        slip(activity).details.payButton.getChildAt(0).performClick()
        StartLauncher.run(30_000) { slipRows(activity).isEmpty() }
        assertTrue(slipRows(activity).isEmpty())
        // The server placed the system at the slip's stake, with the payouts the slip showed.
        val connection = URL(server.baseUrl() + "api/v1/tickets").openConnection() as HttpURLConnection
        connection.setRequestProperty("Authorization", "Bearer " + AuthDao(activity).getAccessToken())
        val ticket = JsonParser.parseString(connection.inputStream.reader().readText()).asJsonArray[0].asJsonObject
        assertEquals("SYSTEM", ticket.get("ticketType").asString)
        assertEquals(50.0, ticket.get("payin").asDouble, 0.001)
        assertTrue(payouts, payouts.contains(util.AmountFormatter.format(ticket.get("maximumPotentialPayout").asDouble)))
        // My bets' details of the placed ticket show the combinations and the payout range the slip showed.
        MyAccountTest.tapAccountRow(activity, "My bets")
        val history = { StartLauncher.fragments(activity.supportFragmentManager.fragments).filterIsInstance<TicketHistoryFragment>().lastOrNull()?.view }
        StartLauncher.run(30_000) { (history() as? ViewGroup)?.getChildAt(2)?.let { (it as RecyclerView).findViewHolderForAdapterPosition(0) } != null }
        ((history() as ViewGroup).getChildAt(2) as RecyclerView).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(2131364479).performClick()
        val text = { id: Int -> StartLauncher.fragments(activity.supportFragmentManager.fragments).filterIsInstance<TicketDetailsDialog>().lastOrNull()?.view?.findViewById<TextView>(id)?.text?.toString().orEmpty() }
        StartLauncher.run(30_000) { text(2131364140).isNotEmpty() }
        assertEquals(combinations.toString(), text(2131363842))
        assertTrue("$payouts ${text(2131363984)} ${text(2131363966)}", payouts.startsWith("${text(2131363984)} - ${text(2131363966)} "))
        // Settled with its banker (won) in both combinations: the one with the other winning pick pays half the stake x its prices.
        server.call("POST", "stub/clock?advanceMinutes=2880")
        val settled = JsonParser.parseString(server.call("GET", "api/v1/tickets", token = server.token("marko", "marko1234"))).asJsonArray[0].asJsonObject
        assertEquals("WON", settled.get("status").asString)
        assertEquals(Math.round(25 * prices[0] * prices[1] * 100) / 100.0, settled.get("payout").asDouble, 0.001)
    }
}
