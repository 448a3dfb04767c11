package app.search

import android.view.ViewGroup
import android.widget.TextView
import app.event.detail.EventDetailFragment
import app.events.ui.EventRowViewHolder
import be.evvaria.meridianbet.common.R
import be.evvaria.meridianbet.core.modelui.EventRowUI
import be.evvaria.meridianbet.ui.HomeActivity
import be.evvaria.meridianbet.ui.StartLauncher
import be.evvaria.meridianbet.ui.StartLauncher.Companion.slipRows
import be.evvaria.meridianbet.ui.StubServerRule
import com.google.gson.JsonParser
import java.net.URL
import java.net.URLEncoder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ui.search.SearchFragment
import viewholder.CasinoAdapter

/** The search screen, opened from the start through the bottom bar's Search; an odd in a found event goes on the ticket. */
@RunWith(RobolectricTestRunner::class)
class SearchTest {

    @get:Rule val server = StubServerRule()

    @Test
    fun aTypedLeagueOrTeamListsTheServersEventsAndATappedRowOpensItsEvent() {
        val activity = StartLauncher.start(server)
        val search = openSearch(activity)
        val input = search.binding!!.searchInputLayout.editText!!
        val list = search.binding!!.recyclerResults.adapter as CasinoAdapter

        // A league's name lists the events the server finds for it, in its order.
        val league = JsonParser.parseString(URL(server.baseUrl() + "api/v1/sports").readText()).asJsonArray.first().asJsonObject
            .getAsJsonArray("regions").first().asJsonObject.getAsJsonArray("leagues").first().asJsonObject.get("name").asString
        input.setText(league)
        val found = found(league)
        StartLauncher.run(30_000) { shown(list) == found }
        assertTrue(found.isNotEmpty())
        assertEquals(found, shown(list))

        // Two characters, which the server would take, are fewer than the app searches for: nothing shows.
        input.setText(league.take(2))
        StartLauncher.run(30_000) { list.currentList.isEmpty() }
        assertTrue(found(league.take(2)).isNotEmpty())
        assertEquals(emptyList<String>(), shown(list))

        // A team's name lists its events; a tapped row opens that event.
        val team = found.first { !it.startsWith(" - ") }.substringBefore(" - ")
        input.setText(team)
        StartLauncher.run(30_000) { shown(list) == found(team) }
        assertEquals(found(team), shown(list))
        val id = list.currentList.filterIsInstance<EventRowUI>().first().id
        search.binding!!.recyclerResults.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        StartLauncher.run(30_000) { StartLauncher.shownOrNull<EventDetailFragment>(activity) != null }
        val detail = StartLauncher.shown<EventDetailFragment>(activity)
        assertEquals(id, detail.requireArguments().getLong("EVENT_ID"))
    }

    /** An odd tapped in a found event goes on the ticket. */
    @Test
    fun anOddTappedInAFoundEventGoesOnTheTicket() {
        val activity = StartLauncher.start(server)
        val search = openSearch(activity)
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

    /** Taps the bottom bar's Search and waits for the search screen. */
    private fun openSearch(activity: HomeActivity): SearchFragment {
        val bar = activity.findViewById<ViewGroup>(R.id.bottom_bar)
        (0 until bar.childCount).map { bar.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.text_item_title).text == "Search" }.performClick()
        StartLauncher.run(30_000) { StartLauncher.shownOrNull<SearchFragment>(activity)?.binding != null }
        return StartLauncher.shown(activity)
    }

    /** The events the server's search finds for [term] in every sport, as "home - away". */
    private fun found(term: String) = JsonParser.parseString(
        URL(server.baseUrl() + "api/v1/sports/0/search?term=" + URLEncoder.encode(term, "UTF-8")).readText()
    ).asJsonObject.getAsJsonArray("content").map { it.asJsonObject.let { e -> name(e, "home") + " - " + name(e, "away") } }

    /** A team of the event; an outright has none. */
    private fun name(event: com.google.gson.JsonObject, side: String) = event.get(side)?.takeUnless { it.isJsonNull }?.asString.orEmpty()

    private fun shown(list: CasinoAdapter) =
        list.currentList.filterIsInstance<EventRowUI>().map { it.homeTeam + " - " + it.awayTeam }

}
