package app.home

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.EventRowBinding
import app.event.detail.EventDetailFragment
import be.evvaria.meridianbet.R
import be.evvaria.meridianbet.core.modelui.EventRowUI
import be.evvaria.meridianbet.core.modelui.HomeCasinoGameUI
import be.evvaria.meridianbet.core.room.model.BraraTroEventUI
import be.evvaria.meridianbet.casino.CasinoGameActivity
import be.evvaria.meridianbet.ui.HomeActivity
import be.evvaria.meridianbet.ui.StartLauncher
import be.evvaria.meridianbet.ui.StubServerRule
import casinogame.CasinoGameBottomSheet
import com.google.gson.JsonParser
import java.net.URL
import login.LoginFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Home from the start: the live list shows the server's live events, the highlights the
 * featured (top) events, the
 * casino widget and list the server's casino home, and a tapped row opens its event; the boost row shows the server's offers, and a signed-in player puts
 * a boost on the ticket and takes it off again; after Log out it shows unselected.
 */
@RunWith(RobolectricTestRunner::class)
class HomeTest {

    @get:Rule val server = StubServerRule()

    private fun home(activity: HomeActivity) =
        StartLauncher.fragments(activity.supportFragmentManager.fragments).filterIsInstance<HomeFragment>().single()

    /** The boost list's rows once the server's offers are shown. */
    private fun boostRows(activity: HomeActivity): RecyclerView {
        val list = home(activity).binding!!.braraTroRecycler
        StartLauncher.run(30_000) { list.childCount > 0 && (list.getChildAt(0) as LinearLayout).getChildAt(1).let { (it as TextView).text.isNotEmpty() } }
        return list
    }

    private fun price(row: View) = (row as LinearLayout).getChildAt(1) as TextView

    /** The event rows a home list shows, once it shows some. */
    private fun rows(list: RecyclerView): List<EventRowUI> {
        StartLauncher.run(30_000) { (list.adapter as ListAdapter<*, *>).currentList.any { it is EventRowUI } && list.childCount > 0 }
        return (list.adapter as ListAdapter<*, *>).currentList.filterIsInstance<EventRowUI>()
    }

    @Test
    fun homeShowsTheServersLiveEventsHighlightsAndCasinoAndATappedRowOpensItsEvent() {
        val activity = StartLauncher.start(server)
        val binding = home(activity).binding!!
        val pages = JsonParser.parseString(URL(server.baseUrl() + "api/v1/live/sports/-1").readText()).asJsonObject
        val live = pages.entrySet().flatMap { it.value.asJsonObject.getAsJsonArray("content").map { e -> e.asJsonObject.get("home").asString } }
        assertTrue(live.isNotEmpty())
        val liveRows = rows(binding.liveRecycler)
        assertEquals(live.sorted(), liveRows.map { it.homeTeam }.sorted())
        assertEquals(liveRows.first().homeTeam, EventRowBinding.bind(binding.liveRecycler.getChildAt(0)).homeTeamName.text.toString())
        // The highlights are the server's top events, as the featured matches.
        val featured = rows(binding.featuredRecycler)
        assertEquals(featured.map { it.id }, rows(binding.highlightsRecycler).map { it.id })
        // The casino widget shows the server's casino home categories, the casino list its games.
        val casino = JsonParser.parseString(URL(server.baseUrl() + "api/v1/casino/home").readText()).asJsonObject
        val names = { key: String -> casino.getAsJsonArray(key).map { it.asJsonObject.get("name").asString }.sorted() }
        StartLauncher.run(30_000) { binding.casinoWidget.items.isNotEmpty() && binding.casinoRecycler.childCount > 0 }
        val widgetRows = binding.casinoWidget.getChildAt(0) as LinearLayout
        assertEquals(names("homeCasinoNavigation"), (0 until widgetRows.childCount).map { (widgetRows.getChildAt(it) as TextView).text.toString() }.sorted())
        val games = (binding.casinoRecycler.adapter as ListAdapter<*, *>).currentList.map { (it as HomeCasinoGameUI).name }
        assertEquals(names("games"), games.sorted())
        assertEquals(games.first(), (binding.casinoRecycler.getChildAt(0) as TextView).text.toString())
        // A guest's tap on a game opens its sheet, as the casino lobby does: Play for fun launches the
        // game in fun mode, and Play asks the guest to sign in.
        val sheetButton = { text: String ->
            binding.casinoRecycler.getChildAt(0).performClick()
            StartLauncher.run(30_000) { StartLauncher.fragments(activity.supportFragmentManager.fragments).any { it is CasinoGameBottomSheet && it.view != null } }
            val sheet = StartLauncher.shown<CasinoGameBottomSheet>(activity).requireView() as LinearLayout
            (0 until sheet.childCount).map { sheet.getChildAt(it) }.single { it is Button && it.text == text }.performClick()
        }
        sheetButton("Play for fun")
        StartLauncher.run(30_000) { shadowOf(activity).peekNextStartedActivity() != null }
        val game = shadowOf(activity).nextStartedActivity
        assertEquals(CasinoGameActivity::class.java.name, game.component!!.className)
        assertTrue(URL(game.getStringExtra("urltoshow")).readText().contains("FUN mode"))
        sheetButton("Play")
        StartLauncher.run(30_000) { StartLauncher.shownOrNull<LoginFragment>(activity) != null }
        assertTrue(StartLauncher.shownOrNull<LoginFragment>(activity) != null)
        assertEquals(null, shadowOf(activity).nextStartedActivity)
        StartLauncher.shown<LoginFragment>(activity).dismiss()
        binding.liveRecycler.getChildAt(0).performClick()
        StartLauncher.run(30_000) { details(activity) != null }
        assertEquals(liveRows.first().id, details(activity)!!.requireArguments().getLong("EVENT_ID"))
    }

    private fun details(activity: HomeActivity) =
        StartLauncher.fragments(activity.supportFragmentManager.fragments).filterIsInstance<EventDetailFragment>().firstOrNull()

    @Test
    fun theBoostRowShowsTheServersOffers() {
        val activity = StartLauncher.start(server)
        val list = boostRows(activity)
        val offers = JsonParser.parseString(URL(server.baseUrl() + "api/v1/braratro").readText()).asJsonArray.map { it.asJsonObject }
        val shown = (list.adapter as androidx.recyclerview.widget.ListAdapter<*, *>).currentList.filterIsInstance<BraraTroEventUI>()
        assertEquals(offers.map { it.get("braraTroId").asString }, shown.map { it.braraTroId })
        val first = offers.first()
        assertEquals(first.get("startPrice").asString + " → " + first.get("boostPrice").asString, price(list.getChildAt(0)).text.toString())
    }

    @Test
    fun aSavedSinglesChoiceGivesWayToTheBetBoostsWhenARefreshBringsOnlyThose() {
        val activity = StartLauncher.start(server)
        val list = boostRows(activity)
        val offers = (list.adapter as ListAdapter<*, *>).currentList.filterIsInstance<BraraTroEventUI>()
        // The player chose singles earlier; the refreshed offers are bet boosts only.
        home(activity).homeConfigViewModel.selectedBoostFilter = 1
        home(activity).updateBraraTroSection(offers)
        StartLauncher.run(30_000) { (list.adapter as ListAdapter<*, *>).currentList == offers }
        assertTrue(home(activity).binding!!.braraTroButton.isSelected)
        assertEquals(offers, (list.adapter as ListAdapter<*, *>).currentList)
    }

    @Test
    fun aSignedInPlayerPutsABoostOnTheTicketAndTakesItOff() {
        val activity = StartLauncher.start(server)
        StartLauncher.signIn(activity)
        val list = boostRows(activity)
        val boost = (list.adapter as androidx.recyclerview.widget.ListAdapter<*, *>).currentList.filterIsInstance<BraraTroEventUI>().first()
        // The slip's rows: each pick's event and boosted price.
        val slip = { StartLauncher.slipRows(activity).map { it.eventId to it.braraTroPrices?.boostPrice } }
        price(list.getChildAt(0)).performClick()
        StartLauncher.run(30_000) { price(list.getChildAt(0)).isSelected && slip().size == boost.selections.size }
        assertTrue(price(list.getChildAt(0)).isSelected)
        assertEquals(List(boost.selections.size) { boost.eventId.toString() to boost.boostPrice }, slip())
        price(list.getChildAt(0)).performClick()
        StartLauncher.run(30_000) { !price(list.getChildAt(0)).isSelected && slip().isEmpty() }
        assertFalse(price(list.getChildAt(0)).isSelected)
        assertTrue(slip().isEmpty())
        // On the slip again, then Log out (the left menu's last row): the slip is empty and the boost unselected.
        price(list.getChildAt(0)).performClick()
        StartLauncher.run(30_000) { price(list.getChildAt(0)).isSelected && slip().size == boost.selections.size }
        StartLauncher.logOut(activity)
        StartLauncher.run(30_000) { !price(list.getChildAt(0)).isSelected && slip().isEmpty() }
        assertFalse(price(list.getChildAt(0)).isSelected)
        assertTrue(slip().isEmpty())
    }

}
