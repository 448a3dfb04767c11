package app.sport

import be.evvaria.meridianbet.ui.StartLauncher.Companion.texts
import be.evvaria.meridianbet.ui.StartLauncher.Companion.clickable
import be.evvaria.meridianbet.ui.StartLauncher.Companion.rows
import be.evvaria.meridianbet.ui.StartLauncher.Companion.shown
import be.evvaria.meridianbet.ui.StartLauncher.Companion.tap
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.event.detail.EventDetailFragment
import app.events.ui.EventRowViewHolder
import app.sport.events.SportEventsFragment
import app.sport.events.SportFragment
import be.evvaria.meridianbet.common.R
import be.evvaria.meridianbet.core.modelui.EventRowUI
import be.evvaria.meridianbet.ui.HomeActivity
import be.evvaria.meridianbet.ui.StartLauncher
import be.evvaria.meridianbet.ui.StubServerRule
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.URL
import java.util.Locale
import leftmenu.LeftMenuFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import viewholder.CasinoAdapter

/**
 * The sports offer from the left menu: a sport's regions and leagues, a league's events with their
 * odds, and an event's market groups, each as the stand-in server serves them.
 */
@RunWith(RobolectricTestRunner::class)
class SportsTest {

    @get:Rule val server = StubServerRule()

    @Test
    fun aSportFromTheMenuShowsItsRegionsLeaguesEventsOutrightsAndMarketGroups() {
        val activity = StartLauncher.start(server)
        val menu = shown<LeftMenuFragment>(activity).requireView() as RecyclerView
        tap(menu, "Football")
        StartLauncher.run(30_000) { runCatching { rows(shown<SportEventsFragment>(activity).binding!!.tabFilter as ViewGroup).any { "Region" in it } }.getOrDefault(false) }
        val sport = shown<SportEventsFragment>(activity)

        val football = json("api/v1/sports").asJsonArray.map { it.asJsonObject }.single { it.get("name").asString == "Football" }
        // The antepost tab lists the sport's outrights from the server, each with its odds.
        val outrights = json("api/v1/sports/${football.get("id")}/outrights").asJsonArray.map { it.asJsonObject }
            .map { it.get("home").asString + " " + price(firstMarket(it).getAsJsonArray("selections").first().asJsonObject) }
        tap(sport.binding!!.tabFilter as ViewGroup, "Antepost")
        val antepost = sport.binding!!.eventsRecycler as RecyclerView
        StartLauncher.run(30_000) { outrights.all { o -> rows(antepost).any { o in it } } }
        assertTrue(rows(antepost).toString(), outrights.isNotEmpty() && outrights.all { o -> rows(antepost).any { o in it } })

        // The region tab lists the server's football regions; a tapped region shows its leagues.
        val regions = football.getAsJsonArray("regions").map { it.asJsonObject }
        tap(sport.binding!!.tabFilter as ViewGroup, "Region")
        val list = sport.binding!!.eventsRecycler as RecyclerView
        StartLauncher.run(30_000) { rows(list) == regions.map { it.get("name").asString } }
        assertEquals(regions.map { it.get("name").asString }, rows(list))
        val region = regions.first()
        tap(list, region.get("name").asString)
        val leagues = region.getAsJsonArray("leagues").map { it.asJsonObject.get("name").asString }
        StartLauncher.run(30_000) { rows(list).containsAll(leagues) }
        assertTrue(rows(list).toString(), rows(list).containsAll(leagues))

        // A tapped league lists its events from the server, each with the odds of its first market.
        val league = region.getAsJsonArray("leagues").first().asJsonObject
        tap(list, league.get("name").asString)
        val events = json("api/v1/sports/${football.get("id")}/regions/${region.get("id")}/leagues/${league.get("id")}/events")
            .asJsonObject.getAsJsonArray("content").map { it.asJsonObject }
        StartLauncher.run(30_000) { runCatching { shown<SportFragment>(activity).requireView() }.isSuccess }
        val leagueList = shown<SportFragment>(activity).requireView().findViewById<RecyclerView>(R.id.recycler_first)
        // Each row: the teams and the odds of the first market, in the server's order.
        val expected = events.map { e ->
            e.get("home").asString + " " + e.get("away").asString + " " + firstMarket(e).getAsJsonArray("selections").joinToString(" ") { price(it.asJsonObject) }
        }
        val listing = { (leagueList.adapter as CasinoAdapter).currentList.filterIsInstance<EventRowUI>()
            .map { it.homeTeam + " " + it.awayTeam + " " + it.selectedGroup?.selections.orEmpty().joinToString(" ") { s -> s.price } } }
        StartLauncher.run(30_000) { listing().filter { it in expected } == expected && rows(leagueList).any { row -> expected.any { row.endsWith(it) } } }
        val listed = listing()
        assertEquals(expected, listed.filter { it in expected })
        assertTrue(rows(leagueList).toString(), rows(leagueList).any { row -> expected.any { row.endsWith(it) } })

        // The league's outright, fetched with the sport's outrights, is listed with its name and the odds of its market.
        val outright = json("api/v1/sports/${football.get("id")}/regions/${region.get("id")}/leagues/${league.get("id")}/outrights").asJsonArray.single().asJsonObject
        val name = outright.get("home").asString
        val odds = firstMarket(outright).getAsJsonArray("selections").map { price(it.asJsonObject) }
        val outrightOdds = { (leagueList.adapter as CasinoAdapter).currentList.filterIsInstance<EventRowUI>().singleOrNull { it.homeTeam == name }?.selectedGroup?.selections?.map { it.price } }
        StartLauncher.run(30_000) { outrightOdds() == odds && rows(leagueList).any { "$name ${odds.first()}" in it } }
        assertEquals(odds, outrightOdds())
        assertTrue(rows(leagueList).toString(), rows(leagueList).any { "$name ${odds.first()}" in it })

        // A tapped event shows its markets under the groups of its sport that hold them.
        val event = events.first { e -> rows(leagueList).any { it.contains(e.get("home").asString) } }
        tap(leagueList, event.get("home").asString)
        val byId = json("api/v1/events/${event.get("id")}").asJsonObject
        val templates = byId.getAsJsonArray("groups").map { it.asJsonObject.get("templateId").asLong }
        val groups = byId.getAsJsonArray("gameGroups").map { it.asJsonObject }
            .filter { group -> group.getAsJsonArray("templateIds").any { it.asLong in templates } }
        val sections = groups.map { it.get("groupName").asString }.toMutableList().apply { add(1, "BetBuilder") }
        StartLauncher.run(30_000) { runCatching { rows(shown<EventDetailFragment>(activity).requireView().findViewById(R.id.recycler_sections)) == sections }.getOrDefault(false) }
        val detail = shown<EventDetailFragment>(activity).requireView()
        // The bet builder's tab follows the first, for a match of a sport the configuration offers it for.
        assertEquals(groups.map { it.get("groupName").asString }.toMutableList().apply { add(1, "BetBuilder") }, rows(detail.findViewById(R.id.recycler_sections)))
    }

    /** The time tab shows the server's first page of the sport's prematch events; scrolled to its end, the next page too. */
    @Test
    fun aSportsTimeTabLoadsTheNextPageOfEventsWhenScrolledToItsEnd() {
        val activity = StartLauncher.start(server)
        tap(shown<LeftMenuFragment>(activity).requireView() as RecyclerView, "Football")
        StartLauncher.run(30_000) { runCatching { shown<SportEventsFragment>(activity).binding!!.eventsRecycler }.isSuccess }
        val list = shown<SportEventsFragment>(activity).binding!!.eventsRecycler as RecyclerView
        val football = json("api/v1/sports").asJsonArray.map { it.asJsonObject }.single { it.get("name").asString == "Football" }
        val page = { n: Int -> json("api/v1/sports/${football.get("id")}/events?page=$n").asJsonObject.getAsJsonArray("content").map { it.asJsonObject.get("home").asString + " " + it.asJsonObject.get("away").asString } }
        val (first, second) = page(0) to page(1)
        assertTrue(second.isNotEmpty())
        val listed = { (list.adapter as CasinoAdapter).currentList.filterIsInstance<EventRowUI>().map { it.homeTeam + " " + it.awayTeam }.toSet() }
        StartLauncher.run(30_000) { listed() == first.toSet() }
        assertEquals(first.toSet(), listed())
        // Scrolled to its end, the list asks for the next page, whose events then show at its end.
        StartLauncher.run(30_000) { list.scrollBy(0, 100_000); second.all { e -> rows(list).any { e in it } } }
        assertEquals((first + second).toSet(), listed())
        assertTrue(rows(list).toString(), second.all { e -> rows(list).any { e in it } })
        // An odds button puts its pick on the slip; a tapped row opens its event.
        val adapter = list.adapter as CasinoAdapter
        val position = adapter.currentList.indexOfFirst { it is EventRowUI }
        val row = adapter.currentList[position] as EventRowUI
        list.scrollToPosition(position)
        StartLauncher.run(30_000) { list.findViewHolderForAdapterPosition(position) != null }
        (list.findViewHolderForAdapterPosition(position) as EventRowViewHolder).binding.selection1.container.performClick()
        StartLauncher.run(30_000) { StartLauncher.slipRows(activity).isNotEmpty() }
        assertEquals(listOf(row.homeTeam + " " + row.selectedGroup!!.selections.first().price),
            StartLauncher.slipRows(activity).map { it.homeTeam + " " + it.price })
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        StartLauncher.run(30_000) { StartLauncher.shownOrNull<EventDetailFragment>(activity) != null }
        assertEquals(row.id, shown<EventDetailFragment>(activity).requireArguments().getLong("EVENT_ID"))
    }

    private fun json(path: String) = JsonParser.parseString(URL(server.baseUrl() + path).readText())

    private fun firstMarket(event: JsonObject) = event.getAsJsonArray("groups").first().asJsonObject

    private fun price(selection: JsonObject) = String.format(Locale.ROOT, "%.2f", selection.get("price").asDouble)

}
