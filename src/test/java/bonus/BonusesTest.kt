package bonus

import account.MyAccountTest
import android.widget.Button
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import be.evvaria.meridianbet.R
import be.evvaria.meridianbet.ui.HomeActivity
import be.evvaria.meridianbet.ui.StartLauncher
import be.evvaria.meridianbet.ui.StubServerRule
import java.net.HttpURLConnection
import java.net.URL
import java.util.Base64
import notifications.NotificationsFragment
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The player's bonuses from the account menu's item 1008: a bonus offer accepted in the
 * notifications inbox is listed with its amount and status; the other notifications are not.
 */
@RunWith(RobolectricTestRunner::class)
class BonusesTest {

    @get:Rule val server = StubServerRule()

    @Test
    fun anAcceptedBonusOfferIsListedWithItsStatus() {
        // marko is unverified, and only a verified player can take a bonus: the server's identity
        // check (as the app's check-in asks it) verifies him once its time is up.
        val token = "Bearer " + JSONObject(call("oauth/token", "Basic " + Base64.getEncoder().encodeToString("app:secret".toByteArray()),
            "grant_type=password&username=marko&password=marko1234")).getString("access_token")
        call("api/v1/checkin/application/bonus-test", token)
        call("stub/clock?advanceMinutes=3", null, "")
        assertEquals("done", JSONObject(call("api/v1/checkin/application/bonus-test", token)).getString("processingState"))

        val activity = StartLauncher.start(server)
        StartLauncher.signIn(activity, "marko", "marko1234")
        activity.findViewById<ImageView>(R.id.image_notifications).performClick()
        StartLauncher.run(30_000) { offerAccept(activity) != null }
        offerAccept(activity)!!.performClick()

        MyAccountTest.tapAccountRow(activity, "Bonus")
        val rows = { StartLauncher.shownOrNull<BonusesFragment>(activity)?.takeIf { it.view != null }?.rows?.let(StartLauncher::rows) }
        StartLauncher.run(30_000) { rows()?.any { "Accepted" in it } == true }
        assertEquals(listOf("Free bet 200 RSD\n200.00 RSD\nAccepted"), rows())
    }

    /** The inbox's accept button of the bonus offer, once the offer is shown. */
    private fun offerAccept(activity: HomeActivity): Button? {
        val list = StartLauncher.fragments(activity.supportFragmentManager.fragments).filterIsInstance<NotificationsFragment>()
            .firstOrNull()?.view?.findViewById<RecyclerView>(R.id.notifications_list) ?: return null
        return (0 until (list.adapter?.itemCount ?: 0)).firstNotNullOfOrNull { position ->
            list.scrollToPosition(position)
            StartLauncher.run(30_000) { list.findViewHolderForAdapterPosition(position) != null }
            list.findViewHolderForAdapterPosition(position)!!.itemView
                .takeIf { "Free bet 200 RSD" in StartLauncher.texts(it) }?.findViewById<Button>(R.id.button_accept)
        }
    }

    /** A request to the stand-in server (a POST when [form] is given); its answer's body. */
    private fun call(path: String, auth: String?, form: String? = null): String {
        val connection = URL(server.baseUrl() + path).openConnection() as HttpURLConnection
        auth?.let { connection.setRequestProperty("Authorization", it) }
        if (form != null) {
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            connection.outputStream.use { it.write(form.toByteArray()) }
        }
        assertEquals(200, connection.responseCode)
        return connection.inputStream.bufferedReader().use { it.readText() }.also { connection.disconnect() }
    }
}
