package app.casino.ui

import androidx.recyclerview.widget.RecyclerView
import app.platform.SocketManager
import app.viewmodels.ViewModelCreator
import be.evvaria.meridianbet.R
import be.evvaria.meridianbet.auth.AuthenticationManager
import be.evvaria.meridianbet.ui.StartLauncher
import be.evvaria.meridianbet.ui.StubServerRule
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL
import leftmenu.LeftMenuFragment
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Casino promotions: the left menu's Promotions lists the player's progress in each casino
 * promotion as the server syncs it, and a casino bet's new progress arrives over the socket's
 * account-casino-promotion-progress-update channel.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1000dp-h2000dp")
class CasinoPromotionTest {

    @get:Rule val server = StubServerRule()

    @Test
    fun thePromotionsListTheServersProgressAndABetsProgressArrivesOverTheSocket() {
        val activity = StartLauncher.start(server)
        StartLauncher.signIn(activity)
        val socket = ViewModelCreator.instance(SocketManager::class.java)
        StartLauncher.run(30_000) { socket.socket?.connected() == true }
        StartLauncher.run(1_000) { false }

        // Demo's opening deposit of 5000 takes part in the casino free spins, with no casino turnover yet.
        StartLauncher.tap(StartLauncher.shown<LeftMenuFragment>(activity).requireView() as RecyclerView, "Promotions")
        StartLauncher.run(30_000) { StartLauncher.shownOrNull<CasinoPromotionFragment>(activity)?.view != null }
        val list = StartLauncher.shown<CasinoPromotionFragment>(activity).requireView().findViewById<RecyclerView>(R.id.recycler_view)
        StartLauncher.run(30_000) { StartLauncher.rows(list).isNotEmpty() }
        assertEquals(listOf("Casino free spins  0.0%"), StartLauncher.rows(list))

        // The player bets 500 in a game on another device: 500 of the 5000 is 10%, pushed over the socket.
        val token = AuthenticationManager.getAccessToken(activity.application)!!
        val launch = call("GET", "api/v1/casino/games/501/launch?launchType=REAL", token)
        call("POST", "casino/play/" + JsonParser.parseString(launch).asJsonObject["sessionId"].asString + "/bet?stake=500", token)
        StartLauncher.run(30_000) { StartLauncher.rows(list) != listOf("Casino free spins  0.0%") }
        assertEquals(listOf("Casino free spins  10.0%"), StartLauncher.rows(list))
    }

    private fun call(method: String, path: String, token: String): String {
        val connection = URL(server.baseUrl() + path).openConnection() as HttpURLConnection
        connection.requestMethod = method
        connection.setRequestProperty("Authorization", "Bearer $token")
        assertEquals(path, 200, connection.responseCode)
        return connection.inputStream.bufferedReader().readText().also { connection.disconnect() }
    }
}
