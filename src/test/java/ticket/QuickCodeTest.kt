package ticket

import android.view.View
import android.widget.Button
import app.home.HomeFragment
import be.evvaria.meridianbet.R
import be.evvaria.meridianbet.core.modelui.EventRowUI
import be.evvaria.meridianbet.ui.HomeActivity
import be.evvaria.meridianbet.ui.StartLauncher
import be.evvaria.meridianbet.ui.StartLauncher.Companion.slipRows
import be.evvaria.meridianbet.ui.StubServerRule
import com.google.gson.JsonParser
import be.evvaria.meridianbet.auth.data.local.dao.AuthDao
import be.evvaria.meridianbet.core.usecase.model.AddSelectionValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import viewholder.CasinoAdapter
import java.net.HttpURLConnection
import java.net.URL
import java.util.Base64

/**
 * A quick ticket's code typed on the slip: the ticket that another device played as a quick
 * ticket becomes the signed-in player's slip; an unknown code leaves the slip as it was.
 */
@RunWith(RobolectricTestRunner::class)
class QuickCodeTest {

    @get:Rule val server = StubServerRule()

    /** Another device's call to the server; answers the body. */
    private fun call(method: String, path: String, authorization: String, body: String?, type: String = "application/json"): String {
        val connection = URL(server.baseUrl() + path).openConnection() as HttpURLConnection
        connection.requestMethod = method
        connection.setRequestProperty("Authorization", authorization)
        if (body != null) {
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", type)
            connection.outputStream.use { it.write(body.toByteArray()) }
        }
        return connection.inputStream.reader().readText()
    }

    private fun slip(activity: HomeActivity) =
        StartLauncher.fragments(activity.supportFragmentManager.fragments).filterIsInstance<TicketFragment>().single().binding!!

    @Test
    fun aQuickCodeTypedOnTheSlipPutsItsTicketOnTheSlip() {
        val activity = StartLauncher.start(server)
        StartLauncher.signIn(activity, "marko", "marko1234")
        val home = StartLauncher.fragments(activity.supportFragmentManager.fragments).filterIsInstance<HomeFragment>().single()
        val featured = home.binding!!.featuredRecycler.adapter as CasinoAdapter
        StartLauncher.run(30_000) { featured.currentList.any { it is EventRowUI } }
        val match = featured.currentList.filterIsInstance<EventRowUI>().first()
        // Another device's guest plays that match's first odd as a quick ticket.
        val client = "Basic " + Base64.getEncoder().encodeToString("shop:secret".toByteArray())
        val token = JsonParser.parseString(call("POST", "oauth/token", client, "grant_type=client_credentials",
            "application/x-www-form-urlencoded")).asJsonObject.get("access_token").asString
        call("POST", "api/v1/ticket/selections", "Bearer $token", """{"selectionId":"${(match.selectedGroup ?: match.singleMarket)!!.selections[0].id}"}""")
        val code = JsonParser.parseString(call("POST", "api/v1/ticket/quick", "Bearer $token", "")).asJsonObject
            .get("temporaryTicketCode").asString
        // The player's own pick (home's second match) is on the slip.
        val own = featured.currentList.filterIsInstance<EventRowUI>()[1]
        val viewModel = StartLauncher.fragments(activity.supportFragmentManager.fragments).filterIsInstance<TicketFragment>().single().viewModel
        runBlocking(Dispatchers.IO) { viewModel.ticketRepository.addSelection(AddSelectionValue((own.selectedGroup ?: own.singleMarket)!!.selections[0].id)) }
        StartLauncher.run(30_000) { slipRows(activity).isNotEmpty() }
        // A code typed on the slip's keyboard into its quick code field, then looked up.
        val fastCode = slip(activity).details.fastCodeWidget
        fastCode.inputField.performClick()
        val keyboard = slip(activity).keyboard
        assertEquals(View.VISIBLE, keyboard.visibility)
        val type = { keys: String ->
            for (key in keys) {
                (0 until keyboard.childCount).map { keyboard.getChildAt(it) }
                    .single { it is Button && it.text.toString() == key.toString() }.performClick()
            }
        }
        // An unknown code shows the server's answer; the player's slip stays, in the app and on the server.
        type("123456")
        fastCode.searchButton.performClick()
        StartLauncher.run(30_000) { slip(activity).messageView.visibility == View.VISIBLE }
        assertEquals("Ticket 123456 not found", slip(activity).messageView.text.toString())
        StartLauncher.run(1_000) { false }
        assertEquals(listOf(own.homeTeam), slipRows(activity).map { it.homeTeam })
        val active = server.call("GET", "api/v1/ticket/active", token = AuthDao(activity).getAccessToken())
        assertTrue(active, active.contains(own.homeTeam))
        // The quick ticket's code puts its ticket on the slip, and the error goes.
        type("⌫⌫⌫⌫⌫⌫$code")
        assertEquals(code, fastCode.inputField.text.toString())
        fastCode.searchButton.performClick()
        StartLauncher.run(30_000) { slipRows(activity).map { it.homeTeam } == listOf(match.homeTeam) }
        assertEquals(listOf(match.homeTeam), slipRows(activity).map { it.homeTeam })
        assertEquals(View.GONE, slip(activity).messageView.visibility)
    }
}
