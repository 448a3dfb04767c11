package virtuals

import be.evvaria.meridianbet.ui.StartLauncher.Companion.slipRows
import be.evvaria.meridianbet.ui.StartLauncher.Companion.texts
import be.evvaria.meridianbet.ui.StartLauncher.Companion.clickable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import be.evvaria.meridianbet.ui.HomeActivity
import be.evvaria.meridianbet.ui.StartLauncher
import be.evvaria.meridianbet.ui.StubServerRule
import com.google.gson.JsonParser
import java.net.URL
import be.evvaria.meridianbet.R
import leftmenu.LeftMenuFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import ticket.TicketFragment
import app.forecast.RacingGridAdapter
import app.tickets.TicketItemsAdapter
import be.evvaria.meridianbet.core.modelui.TicketItemSelectionUI
import app.racing.ForecastTricastFragment
import galvebex.GalveBexHeaderViewHolder
import galvebex.GalveBexItemViewHolder
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The virtuals page from the start: the left menu's Virtuals opens it, tapped numbers go on
 * a signed-in player's slip for the server's next Lucky Six round at its price (and, once the server's clock
 * has moved on, the page opened again offers its next round), and a pick past the limit drops the oldest.
 */
@RunWith(RobolectricTestRunner::class)
class VirtualsTest {

    @get:Rule val server = StubServerRule()

    /** Opens the menu's "Virtuals" row and waits for its balls. */
    internal fun openVirtuals(activity: HomeActivity, old: VirtualsFragment? = null): VirtualsFragment {
        val menu = StartLauncher.fragments(activity.supportFragmentManager.fragments).filterIsInstance<LeftMenuFragment>().single()
        val list = menu.requireView() as RecyclerView
        val row = (0 until list.childCount).map { list.getChildAt(it) }.single { texts(it).firstOrNull() == "Virtuals" }
        clickable(row)!!.performClick()
        val page = { StartLauncher.fragments(activity.supportFragmentManager.fragments).filterIsInstance<VirtualsFragment>().firstOrNull { it !== old } }
        StartLauncher.run(30_000) { (page()?.view?.let { page()!!.balls.childCount } ?: 0) == 48 }
        return page()!!
    }

    internal fun tap(page: VirtualsFragment, vararg numbers: Int) = numbers.forEach { n ->
        (0 until page.balls.childCount).map { page.balls.getChildAt(it) as TextView }.single { it.text == n.toString() }.performClick()
        StartLauncher.run(30_000) { page.viewModel.kenoRepository.luckySixList.any { it.number == n } }
    }

    @Test
    fun numbersPickedOnTheVirtualsPageGoOnTheSlipForTheNextRound() {
        val activity = StartLauncher.start(server)
        StartLauncher.signIn(activity, "marko", "marko1234")
        val page = openVirtuals(activity)
        // The last drawn round and the next one come from the server's seeded rounds.
        val drawn = JsonParser.parseString(URL(server.baseUrl() + "api/v1/virtuals/lucky-six/results").readText()).asJsonArray[0].asJsonObject
        val next = JsonParser.parseString(URL(server.baseUrl() + "api/v1/virtuals/events").readText()).asJsonArray[0].asJsonObject
        StartLauncher.run(30_000) { page.nextRound.text.isNotEmpty() && page.lastDraw.text.isNotEmpty() }
        assertEquals(drawn.get("drawId").asString + ": " + drawn.getAsJsonArray("numbers").joinToString(", ") { it.asString }, page.lastDraw.text)
        assertEquals(next.get("drawId").asString, page.nextRound.text)
        tap(page, 40, 3, 17)
        page.addButton.performClick()
        StartLauncher.run(30_000) { slipRows(activity).isNotEmpty() }
        val row = slipRows(activity).single()
        assertEquals(next.get("id").asString, row.eventId)
        assertEquals("Lucky Six [3, 17, 40]", row.ticketGameNames.single().selectionName)
        // At the game's price, as the server's data file gives it.
        assertEquals("4.50", row.price)
        assertSlipShows(activity, "Lucky Six " + next.get("drawId").asString)
        play(activity)
        // The stand-in's clock moves on two rounds: the page, opened again, offers the server's next round.
        server.call("POST", "stub/clock?advanceMinutes=10")
        val later = openVirtuals(activity, page)
        val drawnLater = JsonParser.parseString(URL(server.baseUrl() + "api/v1/virtuals/lucky-six/results").readText()).asJsonArray[0].asJsonObject
        val nextLater = JsonParser.parseString(URL(server.baseUrl() + "api/v1/virtuals/events").readText()).asJsonArray[0].asJsonObject
        StartLauncher.run(30_000) { later.nextRound.text == nextLater.get("drawId").asString && later.lastDraw.text.startsWith(drawnLater.get("drawId").asString + ":") }
        assertEquals(nextLater.get("drawId").asString, later.nextRound.text)
        assertEquals(drawnLater.get("drawId").asString, later.lastDraw.text.toString().substringBefore(":"))
    }

    /** A slip row shows [text]: a virtual pick's game and round (the round's drawId). */
    internal fun assertSlipShows(activity: HomeActivity, text: String) {
        val shown = { StartLauncher.rows(StartLauncher.shown<TicketFragment>(activity).binding!!.itemsList) }
        StartLauncher.run(30_000) { shown().any { text in it } }
        assertTrue(shown().toString(), shown().any { text in it })
    }

    /**
     * Taps the remove of the slip's row of [name] (its pick); the row goes, and the server's slip holds
     * the picks [left] (by name) alone.
     */
    internal fun removeOnSlip(activity: HomeActivity, server: StubServerRule, name: String, vararg left: String) {
        val items = StartLauncher.shown<TicketFragment>(activity).binding!!.itemsList
        val position = { (items.adapter as TicketItemsAdapter).currentList.indexOfFirst { (it as? TicketItemSelectionUI)?.ticketGameNames?.single()?.selectionName == name } }
        StartLauncher.run(30_000) { items.findViewHolderForAdapterPosition(position())?.itemView?.findViewById<View>(R.id.remove) != null }
        items.findViewHolderForAdapterPosition(position())!!.itemView.findViewById<View>(R.id.remove).performClick()
        StartLauncher.run(30_000) { position() < 0 }
        assertEquals(left.toList(), slipRows(activity).map { it.ticketGameNames.single().selectionName })
        val slip = JsonParser.parseString(server.call("GET", "api/v1/ticket", token = server.token("marko", "marko1234"))).asJsonObject
        assertEquals(left.toList(), slip.getAsJsonArray("items").map { it.asJsonObject.get("name").asString })
    }

    /** Play places the slip: it clears and the server took the stake (50, marko's default), leaving [balance] of 300. */
    private fun play(activity: HomeActivity, balance: String = "250.0") {
        StartLauncher.run(800) { false }
        val slip = StartLauncher.fragments(activity.supportFragmentManager.fragments).filterIsInstance<TicketFragment>().single().binding!!
        slip.details.payButton.getChildAt(0).performClick()
        StartLauncher.run(30_000) { slipRows(activity).isEmpty() }
        assertEquals(0, slipRows(activity).size)
        assertTrue(server.call("GET", "api/v1/account/balance", token = server.token("marko", "marko1234")).contains("\"standardBalanceAmount\":$balance"))
    }

    /**
     * The races under their header: on the next horse race's screen a first place alone is refused with the server's
     * message; a forecast, an "Any" forecast and a tricast (its grid offered by the race's templates) go on the slip,
     * and the "Any" row's remove takes that pick alone off it.
     */
    @Test
    fun aForecastOnTheNextHorseRaceGoesOnTheSlip() {
        val activity = StartLauncher.start(server)
        StartLauncher.signIn(activity, "marko", "marko1234")
        val races = openVirtuals(activity).races
        val next = JsonParser.parseString(URL(server.baseUrl() + "api/v1/virtuals/events").readText()).asJsonArray
            .map { it.asJsonObject }.first { it.get("subtype").asString == "VIRTUAL_HORSES" }
        StartLauncher.run(30_000) { races.findViewHolderForAdapterPosition(1) != null }
        // The horses' header folds its races out; the first is the server's next horse race.
        ((races.findViewHolderForAdapterPosition(0) as GalveBexHeaderViewHolder).binding.eventHeaderHolder as View).performClick()
        StartLauncher.run(30_000) { races.findViewHolderForAdapterPosition(1)?.itemView?.visibility == View.VISIBLE }
        val race = races.findViewHolderForAdapterPosition(1) as GalveBexItemViewHolder
        assertEquals(next.get("id").asString, race.binding.titleView.text.toString())
        race.itemView.performClick()
        val forecast = { StartLauncher.fragments(activity.supportFragmentManager.fragments).filterIsInstance<ForecastTricastFragment>().firstOrNull() }
        val grid = { forecast()?.binding?.contentView as? RecyclerView }
        StartLauncher.run(30_000) { grid()?.childCount == 8 }
        // A row's holder is gone while the grid lays out again after a pick.
        val cell = { row: Int, column: Int -> (grid()!!.findViewHolderForAdapterPosition(row - 1) as? RacingGridAdapter.RowHolder)?.cells?.get(column - 1) }
        val pick = { row: Int, column: Int -> cell(row, column)!!.performClick(); StartLauncher.run(30_000) { cell(row, column)?.isSelected == true } }
        val binding = { forecast()!!.binding!! }
        // Runner 2 (Night Comet) first, alone: refused, with the server's message.
        pick(2, 1)
        binding().addButton.performClick()
        StartLauncher.run(30_000) { binding().message.visibility == View.VISIBLE }
        assertEquals("Pick the first two runners in order", binding().message.text.toString())
        // Runner 5 (Storm Chaser) second.
        pick(5, 2)
        binding().addButton.performClick()
        StartLauncher.run(30_000) { slipRows(activity).isNotEmpty() }
        assertEquals("VIRTUAL_HORSES Night Comet - Storm Chaser", slipRows(activity).single().ticketGameNames.single().selectionName)
        assertSlipShows(activity, "Forecast " + next.get("drawId").asString)
        play(activity)
        // "Any" on runners 1, 3 and 4 keeps the last two (Red Baron, Golden Mile), in any order.
        pick(1, 3)
        pick(3, 3)
        pick(4, 3)
        binding().addButton.performClick()
        StartLauncher.run(30_000) { slipRows(activity).isNotEmpty() }
        // The tricast grid has the columns 1, 2, 3 and Any: runners 1, 2 and 3 in that order.
        StartLauncher.run(30_000) { binding().tricastButton.visibility == View.VISIBLE }
        binding().tricastButton.performClick()
        StartLauncher.run(30_000) { cell(1, 4)?.text == "Any" }
        pick(1, 1)
        pick(2, 2)
        pick(3, 3)
        binding().addButton.performClick()
        StartLauncher.run(30_000) { slipRows(activity).size == 2 }
        assertEquals(listOf("VIRTUAL_HORSES Red Baron - Golden Mile" to "22.40", "VIRTUAL_HORSES Silver Arrow - Night Comet - Red Baron" to "268.80"),
            slipRows(activity).map { it.ticketGameNames.single().selectionName to it.price })
        // The forecast's row removed takes it alone off the slip, here and on the server.
        removeOnSlip(activity, server, "VIRTUAL_HORSES Red Baron - Golden Mile", "VIRTUAL_HORSES Silver Arrow - Night Comet - Red Baron")
        play(activity, "200.0")
    }

    @Test
    fun aPickPastTheLimitDropsTheOldest() {
        val page = openVirtuals(StartLauncher.start(server))
        tap(page, 1, 2, 3, 4, 5, 6, 7)
        assertEquals(listOf(2, 3, 4, 5, 6, 7), page.viewModel.kenoRepository.luckySixList.map { it.number })
        // Tapped again, a picked number goes; the shown balls follow.
        tap(page, 7)
        StartLauncher.run(30_000) { page.viewModel.kenoRepository.luckySixList.size == 5 }
        StartLauncher.run(30_000) { (0 until page.balls.childCount).map { page.balls.getChildAt(it) }.filter { isPicked(it) }.map { (it as TextView).text.toString() } == listOf("2", "3", "4", "5", "6") }
        val shown = (0 until page.balls.childCount).map { page.balls.getChildAt(it) }
        assertEquals(listOf(2, 3, 4, 5, 6), page.viewModel.kenoRepository.luckySixList.map { it.number })
        assertEquals(listOf("2", "3", "4", "5", "6"), shown.filter { isPicked(it) }.map { (it as TextView).text.toString() })
    }

    // A picked ball shows the picked text colour, white.
    internal fun isPicked(view: View) = (view as TextView).currentTextColor == view.context.getColor(R.color.my_custom_white_color)
}
