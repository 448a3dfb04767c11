package deeplink

import android.app.Instrumentation
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.event.detail.EventDetailFragment
import app.home.HomeFragment
import app.sport.events.SportEventsFragment
import app.sport.events.SportFragment
import app.ui.dialogs.ShowHtmlUrlDialog
import be.evvaria.meridianbet.casino.CasinoGameActivity
import be.evvaria.meridianbet.R
import be.evvaria.meridianbet.ui.HomeActivity
import be.evvaria.meridianbet.ui.StartLauncher
import be.evvaria.meridianbet.ui.StartLauncher.Companion.rows
import be.evvaria.meridianbet.ui.StartLauncher.Companion.texts
import be.evvaria.meridianbet.ui.StubServerRule
import com.google.gson.JsonParser
import java.net.URL
import java.util.Locale
import live.LiveFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ticket.dialog.TicketDetailsDialog

/**
 * Links to the app, as the manifest's VIEW filter hands them to HomeActivity: the link the
 * app starts with waits for home and then opens its item; a link while the app runs (onNewIntent),
 * or a tapped push's extras, open their item from the server at once. An unknown section leaves home, an unknown league opens
 * league 0, as LeagueUseCases answers it.
 */
@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {

    @get:Rule val server = StubServerRule()

    @Test
    fun aMatchsLinkAtStartAndLeagueSportSectionPageAndPushedRegionLinksWhileRunningOpenTheirItems() {
        val football = json("api/v1/sports").asJsonArray.map { it.asJsonObject }.single { it.get("name").asString == "Football" }
        val region = football.getAsJsonArray("regions").first().asJsonObject
        val league = region.getAsJsonArray("leagues").first().asJsonObject
        val events = json("api/v1/sports/${football.get("id")}/regions/${region.get("id")}/leagues/${league.get("id")}/events")
            .asJsonObject.getAsJsonArray("content").map { it.asJsonObject }
        val event = events.first()

        // At start: the app opened with a match's link shows home first, then the match.
        StartLauncher.start(server)
        val activity = StartLauncher.track { Robolectric.buildActivity(HomeActivity::class.java, link("match_id=${event.get("id")}")).setup() }
        StartLauncher.run(30_000) { shown(activity).any { it is EventDetailFragment } }
        val detail = shown(activity).filterIsInstance<EventDetailFragment>().single()
        assertEquals(event.get("id").asLong, detail.requireArguments().getLong("EVENT_ID"))
        // It shows the match's markets from the server: the first one's prices.
        val market = json("api/v1/events/${event.get("id")}").asJsonObject.getAsJsonArray("groups").first().asJsonObject
        val prices = market.getAsJsonArray("selections").map { String.format(Locale.ROOT, "%.2f", it.asJsonObject.get("price").asDouble) }
        StartLauncher.run(30_000) { texts(detail.requireView()).containsAll(prices) }
        assertTrue(texts(detail.requireView()).toString() + prices, texts(detail.requireView()).containsAll(prices))

        // While running: a league's link lists the league's events from the server.
        open(activity, link("league_id=${league.get("id")}")) { it is SportFragment }
        assertTrue(shown(activity).toString(), shown(activity).any { it is SportFragment })
        val list = shown(activity).filterIsInstance<SportFragment>().single().requireView().findViewById<RecyclerView>(R.id.recycler_first)
        StartLauncher.run(30_000) { events.all { e -> rows(list).any { e.get("home").asString in it } } }
        assertTrue(rows(list).toString(), events.all { e -> rows(list).any { e.get("home").asString in it } })
        assertEquals(league.get("id").asLong, shown(activity).filterIsInstance<SportFragment>().single().requireArguments().getLong("LEAGUE_ID"))

        // A sport's link opens the sport's page; a section's link (in play) the live page.
        open(activity, link("sport_id=${football.get("id")}")) { it is SportEventsFragment }
        assertTrue(shown(activity).toString(), shown(activity).any { it is SportEventsFragment })
        assertEquals(football.get("id").asLong, shown(activity).filterIsInstance<SportEventsFragment>().single().requireArguments().getLong("SPORT_ID"))
        open(activity, link("section_id=inplay")) { it is LiveFragment }
        assertTrue(shown(activity).toString(), shown(activity).any { it is LiveFragment })

        // A section the app doesn't know leaves home; a league the app doesn't hold opens league 0.
        open(activity, link("section_id=nowhere")) { it is HomeFragment }
        assertTrue(shown(activity).toString(), shown(activity).any { it is HomeFragment } && shown(activity).none { it is LiveFragment })
        open(activity, link("league_id=987654")) { it is SportFragment }
        assertEquals(0L, shown(activity).filterIsInstance<SportFragment>().single().requireArguments().getLong("LEAGUE_ID"))

        // A page's link (target_id) opens its url in the app's browser (IN) or the phone's (OUT).
        val terms = server.baseUrl() + "api/v1/pages/terms"
        open(activity, link("target_id=IN&url=" + Uri.encode(terms))) { it is ShowHtmlUrlDialog }
        assertEquals(terms, shown(activity).filterIsInstance<ShowHtmlUrlDialog>().single().url)
        Instrumentation().callActivityOnNewIntent(activity, link("target_id=OUT&url=" + Uri.encode(terms)))
        val started = ArrayList<Intent>()
        StartLauncher.run(30_000) {
            generateSequence { shadowOf(activity).nextStartedActivity }.toCollection(started)
            started.any { it.action == Intent.ACTION_VIEW && it.dataString == terms }
        }
        assertTrue(started.toString(), started.any { it.action == Intent.ACTION_VIEW && it.dataString == terms })
        assertTrue(shown(activity).none { it is ShowHtmlUrlDialog })

        // A tapped push opens the app with its target in the extras: a region's, its leagues.
        val regionId = region.get("id").asLong
        open(activity, Intent().putExtra("region_id", regionId.toString())) { it is SportFragment && it.arguments?.getLong("REGION_ID") == regionId }
        val page = shown(activity).filterIsInstance<SportFragment>().single().requireArguments()
        assertEquals(listOf(regionId, football.get("id").asLong), listOf(page.getLong("REGION_ID"), page.getLong("SPORT_ID")))
    }

    @Test
    fun ticketLinksShowThePlayersTicketFromTheServerAndAGamesLinkLaunchesTheGame() {
        // Demo's two singles on Liverpool - Everton (1002): on 1 at 1.45 (T000001), on X at 4.50 (T000002).
        val token = server.token()
        for (selection in listOf("1002011", "1002012")) server.call("POST", "api/v1/bets", """[{"selectionId": "$selection", "payin": 20}]""", token)
        val activity = StartLauncher.start(server)
        StartLauncher.signIn(activity)

        // open_ticket and ticket_preview: the ticket's details, as the server holds it (expanded by its arrow).
        for ((kind, id, odds) in listOf(Triple("open_ticket", "T000001", "1.45"), Triple("ticket_preview", "T000002", "4.50"))) {
            val details = { shown(activity).filterIsInstance<TicketDetailsDialog>().lastOrNull { it.ticketId == id }?.view }
            open(activity, link("$kind=$id")) { details() != null }
            details()!!.findViewById<View>(R.id.image_expand_ticket).performClick()
            StartLauncher.run(30_000) { texts(details()!!).containsAll(listOf("#$id", "ACTIVE", "20.00", odds)) }
            assertTrue(texts(details()!!).toString(), texts(details()!!).containsAll(listOf("#$id", "ACTIVE", "20.00", odds)))
        }

        // event_game: the casino game of that id (501, Book of Stars) launched for the player, in its game screen.
        Instrumentation().callActivityOnNewIntent(activity, link("event_game=501"))
        val started = ArrayList<Intent>()
        StartLauncher.run(30_000) {
            generateSequence { shadowOf(activity).nextStartedActivity }.toCollection(started)
            started.any { it.component?.className == CasinoGameActivity::class.java.name }
        }
        val game = started.single { it.component?.className == CasinoGameActivity::class.java.name }
        val page = URL(game.getStringExtra("urltoshow")!!).readText()
        assertTrue(page, "<h1>Book of Stars</h1>" in page && "REAL mode" in page)
    }

    private fun json(path: String) = JsonParser.parseString(URL(server.baseUrl() + path).readText())

    private fun link(query: String) = Intent(Intent.ACTION_VIEW, Uri.parse("meridianbet://open?$query"))

    private fun shown(activity: HomeActivity) = StartLauncher.fragments(activity.supportFragmentManager.fragments)

    /** Hands the running app [intent], then lets it open what the intent names ([opened]). */
    private fun open(activity: HomeActivity, intent: Intent, opened: (Fragment) -> Boolean) {
        Instrumentation().callActivityOnNewIntent(activity, intent)
        StartLauncher.run(30_000) { shown(activity).any(opened) }
    }
}
