package account

import android.widget.Button
import app.casino.ui.TransactionReportDialog
import be.evvaria.meridianbet.ui.StartLauncher
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL
import java.util.Base64
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StubServer

/**
 * My account's "Casino reports" (item 1025, J40): the report panel lists the signed-in player's
 * tickets of the ticked states and dates from the server.
 */
@RunWith(RobolectricTestRunner::class)
class CasinoReportsTest {

    private lateinit var server: StubServer.Handle

    @Before
    fun startServer() {
        server = StubServer.start(0)
    }

    @After
    fun stopServer() = server.stop()

    private fun call(path: String, body: String, token: String? = null): String {
        val connection = URL(server.baseUrl() + path).openConnection() as HttpURLConnection
        val form = token == null
        connection.requestMethod = "POST"
        connection.setRequestProperty("Authorization", if (form) "Basic " + Base64.getEncoder().encodeToString("app:secret".toByteArray()) else "Bearer $token")
        connection.setRequestProperty("Content-Type", if (form) "application/x-www-form-urlencoded" else "application/json")
        connection.doOutput = true
        connection.outputStream.use { it.write(body.toByteArray()) }
        return connection.inputStream.bufferedReader().readText()
    }

    @Test
    fun theReportsListTheOpenTicketUntilOpenIsUnticked() {
        // Demo's open stake of 20 on Liverpool - Everton.
        val token = JsonParser.parseString(call("oauth/token", "grant_type=password&username=demo&password=demo1234")).asJsonObject["access_token"].asString
        call("api/v1/bets", """[{"selectionId": "1002011", "payin": 20}]""", token)
        val activity = StartLauncher.start(server)
        StartLauncher.signIn(activity)
        MyAccountTest.tapAccountRow(activity, "Casino reports")
        StartLauncher.run(5_000) { StartLauncher.fragments(activity.supportFragmentManager.fragments).any { it is TransactionReportDialog && it.view != null } }
        val panel = StartLauncher.shown<TransactionReportDialog>(activity)
        val binding = FastRegisterVerifyBindingOf(panel)
        val search = binding.searchButton
        val list = binding.recyclerView

        search.performClick()
        StartLauncher.run(5_000) { search.isEnabled && StartLauncher.rows(list).size == 1 }
        assertEquals(1, StartLauncher.rows(list).size)

        // Won and lost only: the open ticket is gone.
        binding.filters.openLabel.performClick()
        assertTrue(!panel.reportViewModel.filter.getOpen())
        search.performClick()
        StartLauncher.run(5_000) { search.isEnabled && list.adapter!!.itemCount == 0 }
        assertEquals(0, list.adapter!!.itemCount)
    }

    private fun FastRegisterVerifyBindingOf(panel: TransactionReportDialog) =
        databinding.FastRegisterVerifyBinding.bind(panel.requireView())
}
