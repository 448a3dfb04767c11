package ticket

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.events.ui.EventRowViewHolder
import app.home.HomeFragment
import be.evvaria.meridianbet.R
import be.evvaria.meridianbet.core.modelui.EventRowUI
import be.evvaria.meridianbet.ui.HomeActivity
import be.evvaria.meridianbet.ui.StartLauncher
import be.evvaria.meridianbet.ui.StartLauncher.Companion.slipRows
import be.evvaria.meridianbet.ui.StubServerRule
import app.databinding.SelectionRowBinding
import be.evvaria.meridianbet.common.R as CommonR
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import viewholder.CasinoAdapter
import be.evvaria.meridianbet.auth.data.local.dao.AuthDao
import com.google.gson.JsonParser

/**
 * The bet slip from the start: odds tapped on home go on the slip, stay on it at the next start, and
 * go off again, tapped again or removed on the slip, and a second pick of an event replaces the
 * first, against the stand-in server; a picked odds button shows picked, and unpicked after Log out.
 */
@RunWith(RobolectricTestRunner::class)
class TicketTest {

    @get:Rule val server = StubServerRule()

    private fun slip(activity: HomeActivity) =
        StartLauncher.fragments(activity.supportFragmentManager.fragments).filterIsInstance<TicketFragment>().single()

    /** Taps odds button [button] (0 the first) of home's featured match [index]; answers the match. */
    private fun tapOdds(activity: HomeActivity, index: Int, button: Int = 0): EventRowUI =
        odds(activity, index, button).let { it.second.container.performClick(); it.first }

    /** Whether odds button [button] of home's featured match [index] shows picked (its price in the picked colour). */
    private fun picked(activity: HomeActivity, index: Int, button: Int = 0): Boolean =
        odds(activity, index, button).second.priceText.let { it.currentTextColor == it.context.getColor(CommonR.color.black) }

    private fun odds(activity: HomeActivity, index: Int, button: Int): Pair<EventRowUI, SelectionRowBinding> {
        val home = StartLauncher.fragments(activity.supportFragmentManager.fragments).filterIsInstance<HomeFragment>().single()
        val list: RecyclerView = home.binding!!.featuredRecycler
        val featured = list.adapter as CasinoAdapter
        StartLauncher.run(30_000) { featured.currentList.count { it is EventRowUI } > index }
        val position = featured.currentList.indexOf(featured.currentList.filterIsInstance<EventRowUI>()[index])
        list.scrollToPosition(position)
        StartLauncher.run(30_000) { list.findViewHolderForAdapterPosition(position) != null }
        val holder = list.findViewHolderForAdapterPosition(position) as EventRowViewHolder
        return featured.currentList[position] as EventRowUI to listOf(holder.binding.selection1, holder.binding.selection2, holder.binding.selection3)[button]
    }

    @Test
    fun oddsTappedOnHomeGoOnTheSlipAndOffAgainAndTheSlipSurvivesARestart() {
        val activity = StartLauncher.start(server)
        StartLauncher.signIn(activity, "marko", "marko1234")
        val match = tapOdds(activity, 0)
        StartLauncher.run(30_000) { slipRows(activity).isNotEmpty() }
        assertEquals(listOf(match.homeTeam), slipRows(activity).map { it.homeTeam })
        assertTrue(picked(activity, 0))
        // The slip is kept: the next start shows it again.
        val again = StartLauncher.start(server)
        StartLauncher.run(30_000) { slipRows(again).isNotEmpty() }
        assertEquals(listOf(match.homeTeam), slipRows(again).map { it.homeTeam })
        // Tapped again, the selection goes, and its odds show unpicked.
        tapOdds(again, 0)
        StartLauncher.run(30_000) { slipRows(again).isEmpty() }
        assertTrue(slipRows(again).isEmpty())
        assertFalse(picked(again, 0))
        // Put on again and removed with its row's remove on the slip, it goes as well.
        tapOdds(again, 0)
        val items = slip(again).binding!!.itemsList
        val removeOfRow = { (0 until items.adapter!!.itemCount).firstNotNullOfOrNull { items.findViewHolderForAdapterPosition(it)?.itemView?.findViewById<View>(R.id.remove) } }
        StartLauncher.run(30_000) { slipRows(again).isNotEmpty() && removeOfRow() != null }
        assertTrue(picked(again, 0))
        removeOfRow()!!.performClick()
        StartLauncher.run(30_000) { slipRows(again).isEmpty() && !picked(again, 0) }
        assertTrue(slipRows(again).isEmpty())
        assertFalse(picked(again, 0))
        // Picked again, then Log out: the slip is empty and the odds show unpicked.
        tapOdds(again, 0)
        StartLauncher.run(30_000) { slipRows(again).isNotEmpty() && picked(again, 0) }
        StartLauncher.logOut(again)
        StartLauncher.run(30_000) { slipRows(again).isEmpty() && !picked(again, 0) }
        assertTrue(slipRows(again).isEmpty())
        assertFalse(picked(again, 0))
    }

    /** A second pick of the same event replaces the first, on the server's slip and on the app's. */
    @Test
    fun aSecondPickOfTheSameEventReplacesTheFirst() {
        val activity = StartLauncher.start(server)
        StartLauncher.signIn(activity, "marko", "marko1234")
        tapOdds(activity, 0, 0)
        StartLauncher.run(30_000) { slipRows(activity).size == 1 }
        val second = tapOdds(activity, 0, 1).selectedGroup!!.selections[1]
        StartLauncher.run(30_000) { slipRows(activity).singleOrNull()?.ticketGameNames?.single()?.selectionName == second.name }
        assertEquals(listOf(second.name), slipRows(activity).map { it.ticketGameNames.single().selectionName })
        // Only the new pick's odds show picked.
        StartLauncher.run(30_000) { !picked(activity, 0, 0) && picked(activity, 0, 1) }
        assertEquals(listOf(false, true), listOf(picked(activity, 0, 0), picked(activity, 0, 1)))
        // The plain pick's row shows its price and no boost text.
        val pick = slipRows(activity).single()
        StartLauncher.run(30_000) { StartLauncher.rows(slip(activity).binding!!.itemsList).any { pick.homeTeam in it && pick.price in it } }
        val row = StartLauncher.rows(slip(activity).binding!!.itemsList).single { pick.homeTeam in it }
        assertTrue(row, pick.price in row && "Bet Booster" !in row && "null" !in row)
        val items = JsonParser.parseString(server.call("GET", "api/v1/ticket", token = AuthDao(activity).getAccessToken())).asJsonObject.getAsJsonArray("items")
        assertEquals(listOf(second.id), items.map { it.asJsonObject.get("selectionId").asString })
    }
}
