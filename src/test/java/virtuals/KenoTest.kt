package virtuals

import android.view.View
import be.evvaria.meridianbet.ui.StartLauncher
import be.evvaria.meridianbet.ui.StubServerRule
import com.google.gson.JsonParser
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Keno from the start: on the virtuals page, a signed-in player's picked numbers go on the
 * slip for the server's next Keno round through the Keno add (`KenoTicketAddContinuation`), and the
 * round's other games are listed (`KenoOtherGamesLiveData`); Reset unpicks them (`resetKenoBallsSuspend`).
 * With no number picked, the page shows the add's refusal; the slip row's remove takes the pick off.
 */
@RunWith(RobolectricTestRunner::class)
class KenoTest {

    @get:Rule val server = StubServerRule()

    @Test
    fun numbersPickedForKenoGoOnTheSlipForTheNextKenoRound() {
        val virtuals = VirtualsTest()
        val activity = StartLauncher.start(server)
        StartLauncher.signIn(activity, "marko", "marko1234")
        val page = virtuals.openVirtuals(activity)
        val next = JsonParser.parseString(URL(server.baseUrl() + "api/v1/virtuals/events").readText()).asJsonArray
            .map { it.asJsonObject }.first { it.get("subtype").asString == "KENO" }
        StartLauncher.run(30_000) { page.nextKeno.text.isNotEmpty() }
        assertEquals(next.get("drawId").asString, page.nextKeno.text)
        // The round's other games, as the server lists them after its number game.
        StartLauncher.run(30_000) { page.kenoOtherGames.text.isNotEmpty() }
        assertEquals(next.getAsJsonArray("games").drop(1).joinToString(", ") { it.asJsonObject.get("gameName").asString }, page.kenoOtherGames.text)
        // Keno with no number picked is refused on the page, and nothing goes on the slip.
        page.kenoButton.performClick()
        StartLauncher.run(30_000) { page.message.visibility == View.VISIBLE }
        assertEquals("An unknown error occurred", page.message.text)
        virtuals.tap(page, 48, 5, 21, 9)
        page.kenoButton.performClick()
        StartLauncher.run(30_000) { StartLauncher.slipRows(activity).isNotEmpty() }
        val row = StartLauncher.slipRows(activity).single()
        assertEquals(next.get("id").asString, row.eventId)
        assertEquals("Keno [5, 9, 21, 48]", row.ticketGameNames.single().selectionName)
        assertEquals("3.75", row.price)
        virtuals.assertSlipShows(activity, "Keno " + next.get("drawId").asString)
        // The row's remove takes the pick off the slip, here and on the server.
        virtuals.removeOnSlip(activity, server, "Keno [5, 9, 21, 48]")
        // Reset unpicks every ball, on the page as in the picks.
        page.resetButton.performClick()
        StartLauncher.run(30_000) { page.viewModel.kenoRepository.luckySixList.isEmpty() }
        StartLauncher.run(30_000) { (0 until page.balls.childCount).count { virtuals.isPicked(page.balls.getChildAt(it)) } == 0 }
        assertEquals(0, (0 until page.balls.childCount).count { virtuals.isPicked(page.balls.getChildAt(it)) })
    }
}
