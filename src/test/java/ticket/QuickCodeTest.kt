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
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import viewholder.CasinoAdapter
import java.net.HttpURLConnection
import java.net.URL
import java.util.Base64

/**
 * A quick ticket's code typed on the slip (J24): the ticket that another device played as a quick
 * ticket becomes the signed-in player's slip.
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
        // The code typed on the slip's keyboard into its quick code field, then looked up.
        val fastCode = slip(activity).details.fastCodeWidget
        fastCode.inputField.performClick()
        val keyboard = slip(activity).keyboard
        assertEquals(View.VISIBLE, keyboard.visibility)
        for (digit in code) {
            (0 until keyboard.childCount).map { keyboard.getChildAt(it) }
                .single { it is Button && it.text.toString() == digit.toString() }.performClick()
        }
        assertEquals(code, fastCode.inputField.text.toString())
        fastCode.searchButton.performClick()
        StartLauncher.run(30_000) { slipRows(activity).isNotEmpty() }
        assertEquals(listOf(match.homeTeam), slipRows(activity).map { it.homeTeam })
    }
}
