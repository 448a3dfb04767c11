package live

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.events.ui.EventRowViewHolder
import be.evvaria.meridianbet.R
import be.evvaria.meridianbet.core.modelui.EventRowUI
import be.evvaria.meridianbet.ui.StartLauncher
import be.evvaria.meridianbet.ui.StubServerRule
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL
import live.favorites.LivePageFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import util.AmountFormatter
import viewholder.CasinoAdapter

/** The live page, opened from the start through the bottom bar's Live tab. */
@RunWith(RobolectricTestRunner::class)
class LiveTest {

    @get:Rule val server = StubServerRule()

    @Test
    fun theBottomBarsLiveShowsTheServersLiveEventsWhoseOddsAndStatesFollowTheServersDeltas() {
        val activity = StartLauncher.start(server)
        val bar = activity.findViewById<ViewGroup>(R.id.bottom_bar)
        (0 until bar.childCount).map { bar.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.text_item_title).text == "Live" }.performClick()
        StartLauncher.run(30_000) { StartLauncher.shownOrNull<LiveFragment>(activity) != null && StartLauncher.shownOrNull<LivePageFragment>(activity)?.binding != null }
        val host = StartLauncher.shown<LiveFragment>(activity)
        val page = StartLauncher.shown<LivePageFragment>(activity)
        // The tabs are the sports the server has live events in, in its live order.
        val summary = JsonParser.parseString(URL(server.baseUrl() + "api/v1/live/summary").readText()).asJsonObject
        val sports = summary.getAsJsonArray("sports").map { it.asJsonObject }.sortedBy { it.get("orderIndex").asInt }
        val tabs = ((host.requireView() as ViewGroup).getChildAt(0) as ViewGroup).getChildAt(0) as LinearLayout
        StartLauncher.run(30_000) { (0 until tabs.childCount).map { (tabs.getChildAt(it) as TextView).text.toString() } == sports.map { it.get("name").asString } }
        assertEquals(sports.map { it.get("name").asString }, (0 until tabs.childCount).map { (tabs.getChildAt(it) as TextView).text.toString() })
        // The first sport is picked: its live events, in the server's order.
        val list = page.binding!!.content.adapter as CasinoAdapter
        StartLauncher.run(30_000) { list.currentList.isNotEmpty() }
        val pages = JsonParser.parseString(URL(server.baseUrl() + "api/v1/live/sports/" + sports.first().get("sportId").asLong).readText()).asJsonObject
        val events = pages.entrySet().flatMap { it.value.asJsonObject.getAsJsonArray("content").map { e -> e.asJsonObject.get("home").asString } }
        assertEquals(events, list.currentList.filterIsInstance<EventRowUI>().map { it.homeTeam })
        // The rows are drawn with their teams; an odds button puts its pick on the slip.
        val recycler = page.binding!!.content
        StartLauncher.run(30_000) { StartLauncher.rows(recycler).any { events.first() in it } }
        assertTrue(StartLauncher.rows(recycler).toString(), StartLauncher.rows(recycler).any { events.first() in it })
        val position = list.currentList.indexOfFirst { it is EventRowUI && it.homeTeam == events.first() }
        (recycler.findViewHolderForAdapterPosition(position) as EventRowViewHolder).binding.selection1.container.performClick()
        StartLauncher.run(30_000) { StartLauncher.slipRows(activity).isNotEmpty() }
        assertEquals(listOf(events.first()), StartLauncher.slipRows(activity).map { it.homeTeam })
        // Each row shows the odds of the event's first game on the server; the server's live odds move
        // with each delta it answers, and the page's next poll shows the moved ones.
        val prices = list.currentList.filterIsInstance<EventRowUI>().map { row -> row.selectedGroup!!.selections.map { it.price } }
        val first = pages.entrySet().first().value.asJsonObject.getAsJsonArray("content")[0].asJsonObject.getAsJsonArray("groups")[0].asJsonObject
        assertEquals(first.getAsJsonArray("selections").map { AmountFormatter.format(it.asJsonObject.get("price").asDouble) }, prices[0])
        StartLauncher.run(30_000) { list.currentList.filterIsInstance<EventRowUI>().map { row -> row.selectedGroup?.selections?.map { it.price } } != prices }
        assertNotEquals(prices, list.currentList.filterIsInstance<EventRowUI>().map { row -> row.selectedGroup?.selections?.map { it.price } })
        // The League filter is stored, and the sport's events are listed again.
        page.binding!!.sliderWithText.getChildAt(1).performClick()
        StartLauncher.run(30_000) { page.liveViewModel.getSelectedFilter() == 100 && list.currentList.filterIsInstance<EventRowUI>().map { it.homeTeam } == events }
        assertEquals(100, page.liveViewModel.getSelectedFilter())
        assertEquals(events, list.currentList.filterIsInstance<EventRowUI>().map { it.homeTeam })
        // The server's clock moves past the end of these events: the next live delta the page polls
        // finishes them, and they leave the list.
        val clock = URL(server.baseUrl() + "stub/clock?advanceMinutes=200").openConnection() as HttpURLConnection
        clock.requestMethod = "POST"
        assertEquals(200, clock.responseCode)
        StartLauncher.run(30_000) { list.currentList.filterIsInstance<EventRowUI>().none { it.homeTeam in events } }
        assertEquals(emptyList<String>(), list.currentList.filterIsInstance<EventRowUI>().map { it.homeTeam }.filter { it in events })
        // Another tab shows that sport's live events.
        val second = JsonParser.parseString(URL(server.baseUrl() + "api/v1/live/sports/" + sports[1].get("sportId").asLong).readText()).asJsonObject
        val secondEvents = second.entrySet().flatMap { it.value.asJsonObject.getAsJsonArray("content").map { e -> e.asJsonObject.get("home").asString } }
        tabs.getChildAt(1).performClick()
        StartLauncher.run(30_000) { list.currentList.filterIsInstance<EventRowUI>().map { it.homeTeam } == secondEvents }
        assertEquals(secondEvents, list.currentList.filterIsInstance<EventRowUI>().map { it.homeTeam })
    }
}
