package app.results

import be.evvaria.meridianbet.ui.StartLauncher.Companion.texts
import be.evvaria.meridianbet.ui.StartLauncher.Companion.clickable
import com.google.gson.JsonParser
import java.net.URL
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import be.evvaria.meridianbet.ui.HomeActivity
import be.evvaria.meridianbet.ui.StartLauncher
import be.evvaria.meridianbet.ui.StubServerRule
import leftmenu.LeftMenuFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import recommender.TicketRecommenderFragment

/**
 * The left menu's Results (item 40), which lists the number game's drawn rounds, and Ticket
 * recommender (item 52): each opens its page in place of home, as the menu's handler opens them.
 */
@RunWith(RobolectricTestRunner::class)
class MenuPagesTest {

    @get:Rule val server = StubServerRule()

    @Test
    fun resultsListTheNumberGamesLatestRounds() {
        val activity = StartLauncher.start(server)
        tapMenu(activity, "Results") { shown(activity).filterIsInstance<ResultsFragment>().singleOrNull()?.binding?.textLuckySixResults?.text?.isNotEmpty() == true }
        val page = shown(activity).filterIsInstance<ResultsFragment>().single()
        // The server's rounds, newest first, as it answers them.
        val rounds = JsonParser.parseString(URL(server.baseUrl() + "api/v1/virtuals/lucky-six/results").readText()).asJsonArray
        val expected = rounds.joinToString("\n") { it.asJsonObject.get("drawId").asString + ": " + it.asJsonObject.getAsJsonArray("numbers").joinToString(", ") { n -> n.asString } }
        assertEquals(expected, page.binding!!.textLuckySixResults.text.toString())
    }

    @Test
    fun theTicketRecommenderOpensOnceAndIsReused() {
        val activity = StartLauncher.start(server)
        tapMenu(activity, "Ticket recommender") { shown(activity).filterIsInstance<TicketRecommenderFragment>().size == 1 }
        val page = shown(activity).filterIsInstance<TicketRecommenderFragment>().single()
        assertTrue(shown(activity).none { it.javaClass.simpleName == "HomeFragment" })
        // A second tap finds the page by its tag and leaves it as it is.
        tapMenu(activity, "Ticket recommender") { shown(activity).filterIsInstance<TicketRecommenderFragment>().size == 1 }
        assertSame(page, shown(activity).filterIsInstance<TicketRecommenderFragment>().single())
        assertSame(page, activity.supportFragmentManager.findFragmentByTag("TICKET_RECOMMENDER"))
    }

    private fun shown(activity: HomeActivity) = StartLauncher.fragments(activity.supportFragmentManager.fragments)

    /** Taps the left menu's row that shows [caption], then lets the app open its page. */
    private fun tapMenu(activity: HomeActivity, caption: String, opened: () -> Boolean) {
        StartLauncher.tap(shown(activity).filterIsInstance<LeftMenuFragment>().single().requireView() as RecyclerView, caption)
        StartLauncher.run(30_000) { opened() && shown(activity).none { it.javaClass.simpleName == "HomeFragment" } }
    }
}
