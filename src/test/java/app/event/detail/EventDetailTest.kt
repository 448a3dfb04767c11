/*
 * Drives a Robolectric HomeActivity to an event's detail fragment and checks it against JSON read
 * directly from the rule's server. openFirstEvent walks Football, the Region tab, the first
 * region, the first league and a listed event, and returns that event's full JSON. openLive opens
 * a match from home's live list instead. The market tests compare MarketsAdapter's
 * SelectionGroupUI items and the drawn rows with the server's groups, finding odds buttons through
 * prices. The bet builder test posts the same picks to the server's price endpoint to learn the
 * expected odds or message. The stream tests read the WebView's last loaded URL through its
 * Robolectric shadow.
 */
package app.event.detail

import be.evvaria.meridianbet.ui.StartLauncher.Companion.slipRows
import be.evvaria.meridianbet.ui.StartLauncher.Companion.texts
import be.evvaria.meridianbet.ui.StartLauncher.Companion.clickable
import be.evvaria.meridianbet.ui.StartLauncher.Companion.rows
import be.evvaria.meridianbet.ui.StartLauncher.Companion.shown
import be.evvaria.meridianbet.ui.StartLauncher.Companion.tap
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.home.HomeFragment
import app.odds.MarketsAdapter
import app.sport.events.SportEventsFragment
import app.sport.events.SportFragment
import be.evvaria.meridianbet.common.R
import be.evvaria.meridianbet.core.modelui.SelectionGroupUI
import be.evvaria.meridianbet.core.modelui.SelectionUI
import be.evvaria.meridianbet.shared.ui.view.widget.betbuilder.BetBuilderDialog
import be.evvaria.meridianbet.ui.HomeActivity
import be.evvaria.meridianbet.ui.StartLauncher
import be.evvaria.meridianbet.ui.StubServerRule
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale
import leftmenu.LeftMenuFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * An event's details from the start: the markets under each group tab, as the stand-in
 * server serves them, and an odds button that puts its selection on the slip (and shows picked) and
 * takes it off again; its bet builder: picks combined at the server's odds, put on the slip as one
 * bet; its stream: a live match that the server streams plays in the details' streaming view for a
 * signed-in player (its bet radar id -> the sport's streams -> the player's stream); a guest sees the notice to log in instead.
 */
@RunWith(RobolectricTestRunner::class)
class EventDetailTest {

    @get:Rule val server = StubServerRule()

    @Test
    fun eachTabShowsItsMarketsAndATappedOddGoesOnTheSlip() {
        val activity = StartLauncher.start(server)
        // Markets, the bet builder and the stream are all tried with a signed-in player.
        StartLauncher.signIn(activity, "marko", "marko1234")
        val event = openFirstEvent(activity)
        val view = shown<EventDetailFragment>(activity).requireView()
        val tabs = view.findViewById<RecyclerView>(R.id.recycler_sections)
        val games = view.findViewById<RecyclerView>(R.id.recycler_games)
        // The event is there and nothing is picked for the bet builder: no missing-event text, no panel.
        StartLauncher.run(30_000) { view.findViewById<View>(R.id.text_event_missing).visibility == View.GONE }
        assertEquals(View.GONE, view.findViewById<View>(R.id.text_event_missing).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.bet_builder).visibility)
        val markets = event.getAsJsonArray("groups").map { it.asJsonObject }
        // Keeps only the groups that hold at least one of the event's markets. For example, a
        // group with templateIds [1, 2] stays when a market has template 2, while a group with [3]
        // alone is dropped, so every tab looped over has something to list.
        val groups = event.getAsJsonArray("gameGroups").map { it.asJsonObject }
            .filter { g -> markets.any { m -> g.getAsJsonArray("templateIds").any { it.asLong == m.get("templateId").asLong } } }
        for (group in groups) {
            tap(tabs, group.get("groupName").asString)
            val templates = group.getAsJsonArray("templateIds").map { it.asLong }
            // The tab's markets, each a line of its selections with their prices, in the server's order.
            val expected = markets.filter { it.get("templateId").asLong in templates }.sortedBy { it.get("orderNumber").asInt }
                .map { m -> m.getAsJsonArray("selections").joinToString(" ") { s -> s.asJsonObject.get("name").asString + " " + price(s.asJsonObject) } }
            // A lambda, so each wait rereads the adapter's current items; each group becomes one
            // line such as "Home 1.85 Draw 3.40".
            val listing = { (games.adapter as MarketsAdapter).items.filterIsInstance<SelectionGroupUI>()
                .map { g -> g.selections.joinToString(" ") { it.name + " " + it.price } } }
            // Both the adapter's items and the drawn rows are waited on, because the items can
            // change before the RecyclerView has laid them out.
            StartLauncher.run(30_000) { listing() == expected && rows(games).any { it.endsWith(expected.first()) } }
            val listed = listing()
            assertEquals(group.get("groupName").asString, expected, listed)
            // A row only has to end with the first expected line, so any text drawn before the
            // selections does not matter.
            assertTrue(rows(games).toString(), rows(games).any { it.endsWith(expected.first()) })
        }
        // The first odds button of the first tab goes on the slip.
        tap(tabs, groups.first().get("groupName").asString)
        // Waits until a drawn odds button shows the first selection's price. Buttons are matched
        // by price text, so with two equal prices the first one found is clicked.
        StartLauncher.run(30_000) { (games.adapter as MarketsAdapter).items.filterIsInstance<SelectionGroupUI>().firstOrNull()?.selections?.firstOrNull()
            ?.let { s -> (0 until games.childCount).flatMap { prices(games.getChildAt(it)) }.any { it.text == s.price } } == true }
        val selection = (games.adapter as MarketsAdapter).items.filterIsInstance<SelectionGroupUI>().first().selections.first()
        (0 until games.childCount).flatMap { prices(games.getChildAt(it)) }.first { it.text == selection.price }.performClick()
        StartLauncher.run(30_000) { slipRows(activity).isNotEmpty() }
        // A slip row is read as the event's home team, the selection name and the price, and it
        // must match the tapped selection.
        assertEquals(listOf(event.get("home").asString + " " + selection.name + " " + selection.price),
            slipRows(activity).map { it.homeTeam + " " + it.ticketGameNames.first().selectionName + " " + it.price })
        // The picked odds show picked; tapped again, the pick leaves the slip and they show unpicked.
        val button = { (0 until games.childCount).flatMap { prices(games.getChildAt(it)) }.first { it.text == selection.price } }
        // The picked state is read from the button's text colour alone: black means picked.
        val picked = { button().let { it.currentTextColor == it.context.getColor(R.color.black) } }
        StartLauncher.run(30_000) { picked() }
        assertTrue(picked())
        button().performClick()
        // The second tap must empty the slip and clear the picked colour before the asserts run.
        StartLauncher.run(30_000) { slipRows(activity).isEmpty() && !picked() }
        assertTrue(slipRows(activity).isEmpty())
        assertFalse(picked())
    }

    @Test
    fun picksCombinedInTheBetBuilderGetTheServersOddsAndGoOnTheSlipAsOneBet() {
        val activity = StartLauncher.start(server)
        StartLauncher.signIn(activity, "marko", "marko1234")
        openFirstEvent(activity)
        val view = shown<EventDetailFragment>(activity).requireView()
        val games = view.findViewById<RecyclerView>(R.id.recycler_games)
        tap(view.findViewById(R.id.recycler_sections), "BetBuilder")
        // At least two groups are needed, because home and draw come from the first game and over
        // from the second.
        StartLauncher.run(30_000) { (games.adapter as MarketsAdapter).items.filterIsInstance<SelectionGroupUI>().size >= 2 }
        // The bet builder tab offers every game of the match; picks go through each selection's bet builder label.
        val rows = (games.adapter as MarketsAdapter).items.filterIsInstance<SelectionGroupUI>()
        assertEquals(View.GONE, find(view, BetBuilderDialog::class.java)!!.visibility)
        val home = rows[0].selections[0]
        val draw = rows[0].selections[1]
        val over = rows[1].selections[0]
        pick(games, home)
        pick(games, over)
        // Posting the same two picks gives the total the panel should show. Locale.ROOT keeps a
        // dot separator whatever the device locale, e.g. 2.5 becomes "2.50".
        val price = post("api/v1/bet-builder/price", home, over).get("totalPrice").asDouble
        // The expected panel text has one "game: selection" line per pick, then the total odds.
        val two = "${rows[0].gameName}: ${home.name}\n${rows[1].gameName}: ${over.name}\nTotal odds " + String.format(Locale.ROOT, "%.2f", price)
        StartLauncher.run(30_000) { find(view, BetBuilderDialog::class.java)?.text?.text?.toString() == two }
        val panel = find(view, BetBuilderDialog::class.java)!!
        assertEquals(two, panel.text.text.toString())
        // Two picks of one game can't be combined: the panel shows the server's answer.
        pick(games, draw)
        // With two picks of one game the server answers with a message field instead of a price,
        // and the panel must show it verbatim.
        val message = post("api/v1/bet-builder/price", home, over, draw).get("message").asString
        StartLauncher.run(30_000) { panel.text.text.toString() == message }
        assertEquals(message, panel.text.text.toString())
        // Picking draw a second time removes it, so the panel returns to the two-pick text.
        pick(games, draw)
        StartLauncher.run(30_000) { panel.text.text.toString() == two }
        // The combined picks go on the slip as one bet, at the server's odds.
        panel.submit.performClick()
        StartLauncher.run(30_000) { slipRows(activity).isNotEmpty() }
        // The single slip row joins both selection names with a newline and carries the combined
        // price.
        assertEquals(listOf("${home.name}\n${over.name} " + String.format(Locale.ROOT, "%.2f", price)),
            slipRows(activity).map { it.ticketGameNames.first().selectionName + " " + it.price })
    }

    @Test
    fun aSignedInPlayersLiveMatchPlaysItsStream() {
        val activity = StartLauncher.start(server)
        StartLauncher.signIn(activity, "marko", "marko1234")
        val details = openLive(activity, "Arsenal")
        val stream = details.requireView().findViewById<WebView>(R.id.web_view_streaming)
        StartLauncher.run(30_000) { shadowOf(stream).lastLoadedUrl != null }
        val url = shadowOf(stream).lastLoadedUrl
        val eventId = details.requireArguments().getLong("EVENT_ID")
        // The loaded URL must be the server's stream path for this event's id, with a token query.
        assertTrue(url, url.startsWith(server.baseUrl() + "stream/$eventId.m3u8?token="))
        // Fetching that URL must give an HLS playlist, which starts with #EXTM3U.
        assertTrue(URL(url).readText().startsWith("#EXTM3U"))
        assertEquals(View.VISIBLE, stream.visibility)
        assertEquals(View.GONE, details.requireView().findViewById<View>(R.id.text_stream).visibility)
    }

    @Test
    fun aGuestSeesTheNoticeToLogInInsteadOfTheStream() {
        val activity = StartLauncher.start(server)
        val view = openLive(activity, "Arsenal").requireView()
        val stream = view.findViewById<WebView>(R.id.web_view_streaming)
        // The guest's streaming view must go hidden while the notice text is shown.
        StartLauncher.run(30_000) { stream.visibility == View.GONE }
        assertEquals(View.GONE, stream.visibility)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.text_stream).visibility)
        // No URL is ever loaded into the WebView for a guest.
        assertNull(shadowOf(stream).lastLoadedUrl)
    }

    /** Taps home's live row of [home], then waits for the event's details. */
    private fun openLive(activity: HomeActivity, home: String): EventDetailFragment {
        val live = shown<HomeFragment>(activity).binding!!.liveRecycler as RecyclerView
        StartLauncher.run(30_000) { rows(live).any { home in it } }
        tap(live, home)
        // Waits for an EventDetailFragment with a view among StartLauncher.fragments of the
        // activity's fragments before shown returns it.
        StartLauncher.run(30_000) { StartLauncher.fragments(activity.supportFragmentManager.fragments).any { it is EventDetailFragment && it.view != null } }
        return shown(activity)
    }

    /** Taps the bet builder label of [selection] in the market list [games]. */
    private fun pick(games: RecyclerView, selection: SelectionUI) {
        val items = (games.adapter as MarketsAdapter).items
        // If no group holds the selection, indexOf gives -1; no view holder then appears, the wait
        // ends and the !! below throws.
        val position = items.indexOfFirst { it is SelectionGroupUI && selection in it.selections }
        games.scrollToPosition(position)
        // RecyclerView creates holders only for laid-out rows, so the test scrolls first and then
        // waits for the row at that position.
        StartLauncher.run(30_000) { games.findViewHolderForAdapterPosition(position) != null }
        val row = games.findViewHolderForAdapterPosition(position)!!.itemView
        // A row offers up to three status labels; the visible one whose text equals the
        // selection's name is clicked, and first throws if there is none.
        listOf(R.id.first_status, R.id.second_status, R.id.third_status).mapNotNull { row.findViewById<TextView>(it) }
            .first { it.visibility == View.VISIBLE && it.text == selection.name }.performClick()
        // Waits on a condition that never holds, giving the pick time to be handled before the
        // next one.
        StartLauncher.run(3_000) { false }
    }

    /** The stand-in server's answer to a bet builder of [picks] at [path]. */
    private fun post(path: String, vararg picks: SelectionUI): JsonObject {
        val connection = URL(server.baseUrl() + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        // The body is a JSON array of id objects, e.g. [{"id":"a"},{"id":"b"}] for two picks.
        connection.outputStream.use { it.write(picks.joinToString(",", "[", "]") { p -> "{\"id\":\"${p.id}\"}" }.toByteArray()) }
        // Codes of 400 and above are read from the error stream, so the server's error message
        // parses as JSON too.
        val body = (if (connection.responseCode < 400) connection.inputStream else connection.errorStream).bufferedReader().readText()
        return JsonParser.parseString(body).asJsonObject
    }

    /**
     * A depth-first search that checks the view itself before its children and returns the first
     * match of the type.
     */
    private fun <T : View> find(view: View, type: Class<T>): T? = when {
        type.isInstance(view) -> type.cast(view)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), type) }
        else -> null
    }

    /** Opens the first event of the menu's Football, its first region's first league; answers the server's event. */
    private fun openFirstEvent(activity: HomeActivity): JsonObject {
        tap(shown<LeftMenuFragment>(activity).requireView() as RecyclerView, "Football")
        // runCatching turns the failure of shown before the sports fragment exists into false; the
        // wait ends once the tab filter offers Region.
        StartLauncher.run(30_000) { runCatching { rows(shown<SportEventsFragment>(activity).binding!!.tabFilter as ViewGroup).any { "Region" in it } }.getOrDefault(false) }
        val sport = shown<SportEventsFragment>(activity)
        tap(sport.binding!!.tabFilter as ViewGroup, "Region")
        // single throws unless exactly one sport is named Football.
        val football = json("api/v1/sports").asJsonArray.map { it.asJsonObject }.single { it.get("name").asString == "Football" }
        val region = football.getAsJsonArray("regions").first().asJsonObject
        val list = sport.binding!!.eventsRecycler as RecyclerView
        StartLauncher.run(30_000) { rows(list).any { region.get("name").asString in it } }
        tap(list, region.get("name").asString)
        val league = region.getAsJsonArray("leagues").first().asJsonObject
        StartLauncher.run(30_000) { rows(list).any { league.get("name").asString in it } }
        tap(list, league.get("name").asString)
        // JsonElement.toString writes a numeric id as its digits, e.g. 7 gives .../sports/7/...,
        // which builds the league's events path.
        val events = json("api/v1/sports/${football.get("id")}/regions/${region.get("id")}/leagues/${league.get("id")}/events")
            .asJsonObject.getAsJsonArray("content").map { it.asJsonObject }
        // Falls back to an empty list while SportFragment or its list is not there yet, so the
        // wait keeps polling.
        val leagueRows = { runCatching { rows(shown<SportFragment>(activity).requireView().findViewById<RecyclerView>(R.id.recycler_first)) }.getOrDefault(emptyList()) }
        StartLauncher.run(30_000) { events.any { e -> leagueRows().any { it.contains(e.get("home").asString) } } }
        val leagueList = shown<SportFragment>(activity).requireView().findViewById<RecyclerView>(R.id.recycler_first)
        // Takes the first server event whose home team is drawn in the list, which need not be the
        // first entry of content.
        val event = events.first { e -> rows(leagueList).any { it.contains(e.get("home").asString) } }
        tap(leagueList, event.get("home").asString)
        StartLauncher.run(30_000) { runCatching { rows(shown<EventDetailFragment>(activity).requireView().findViewById(R.id.recycler_sections)).isNotEmpty() }.getOrDefault(false) }
        // Returns the event's own JSON from events/{id}, whose groups and gameGroups the market
        // test reads.
        return json("api/v1/events/${event.get("id")}").asJsonObject
    }

    private fun json(path: String) = JsonParser.parseString(URL(server.baseUrl() + path).readText())

    /**
     * Formats the server's price the way the listing lines are compared, e.g. 1.5 becomes "1.50".
     */
    private fun price(selection: JsonObject) = String.format(Locale.ROOT, "%.2f", selection.get("price").asDouble)


    /** The shown texts of [view] that read as a price and take a tap: its odds buttons. */
    private fun prices(view: View): List<TextView> = when {
        // An invisible view's whole subtree is skipped, so hidden buttons never count.
        view.visibility != View.VISIBLE -> emptyList()
        // Only clickable texts with digits, a dot and two decimals count: "1.85" matches, while
        // "12" and "1.8" do not.
        view is TextView -> if (view.hasOnClickListeners() && view.text.matches(Regex("\\d+\\.\\d\\d"))) listOf(view) else emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { prices(view.getChildAt(it)) }
        else -> emptyList()
    }
}
