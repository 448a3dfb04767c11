package app.search

import android.view.ViewGroup
import android.widget.TextView
import app.events.ui.EventRowViewHolder
import app.tickets.TicketItemsAdapter
import be.evvaria.meridianbet.common.R
import be.evvaria.meridianbet.core.modelui.EventRowUI
import be.evvaria.meridianbet.core.modelui.TicketItemSelectionUI
import be.evvaria.meridianbet.ui.HomeActivity
import be.evvaria.meridianbet.ui.StartLauncher
import com.google.gson.JsonParser
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StubServer
import ticket.TicketFragment
import ui.search.SearchFragment
import viewholder.CasinoAdapter

/** The search (J27): an odd tapped in a found event goes on the ticket. */
@RunWith(RobolectricTestRunner::class)
class SearchSelectionTest {

    private lateinit var server: StubServer.Handle

    @Before
    fun startServer() {
        server = StubServer.start(0)
    }

    @After
    fun stopServer() = server.stop()

    @Test
    fun anOddTappedInAFoundEventGoesOnTheTicket() {
        val activity = StartLauncher.start(server)
        val bar = activity.findViewById<ViewGroup>(R.id.bottom_bar)
        (0 until bar.childCount).map { bar.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.text_item_title).text == "Search" }.performClick()
        StartLauncher.run(30_000) { fragments(activity).filterIsInstance<SearchFragment>().singleOrNull()?.binding != null }
        val search = fragments(activity).filterIsInstance<SearchFragment>().single()
        val list = search.binding!!.recyclerResults.adapter as CasinoAdapter

        // A team of the server's first football event, typed into the search.
        val team = JsonParser.parseString(URL(server.baseUrl() + "api/v1/sports/1/events?page=0").readText())
            .asJsonObject.getAsJsonArray("content").first().asJsonObject.get("home").asString
        search.binding!!.searchInputLayout.editText!!.setText(team)
        StartLauncher.run(30_000) { list.currentList.filterIsInstance<EventRowUI>().any { it.homeTeam == team } }
        val position = list.currentList.indexOfFirst { it is EventRowUI && it.homeTeam == team }
        search.binding!!.recyclerResults.scrollToPosition(position)
        StartLauncher.run(30_000) { search.binding!!.recyclerResults.findViewHolderForAdapterPosition(position) != null }
        (search.binding!!.recyclerResults.findViewHolderForAdapterPosition(position) as EventRowViewHolder)
            .binding.selection1.container.performClick()

        StartLauncher.run(30_000) { slipRows(activity).isNotEmpty() }
        assertEquals(listOf(team), slipRows(activity).map { it.homeTeam })
    }

    private fun slipRows(activity: HomeActivity): List<TicketItemSelectionUI> =
        (fragments(activity).filterIsInstance<TicketFragment>().single().binding!!.itemsList.adapter as TicketItemsAdapter)
            .currentList.filterIsInstance<TicketItemSelectionUI>()

    private fun fragments(activity: HomeActivity) = StartLauncher.fragments(activity.supportFragmentManager.fragments)
}
