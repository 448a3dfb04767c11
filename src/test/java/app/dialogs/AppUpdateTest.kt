/*
 * Sets BuildConfigUtil's build type to a store type before the start, so the start runs its
 * version check. It then reads the configuration JSON straight from the server and compares it
 * with the dialog's message and with the intent that Update fires. The @After restores "debug",
 * because BUILD_TYPE is shared static state that later tests in the same JVM would otherwise see.
 */
package app.dialogs

import android.content.Intent
import android.widget.TextView
import be.evvaria.meridianbet.R
import be.evvaria.meridianbet.common.util.BuildConfigUtil
import be.evvaria.meridianbet.ui.StartLauncher
import be.evvaria.meridianbet.ui.StubServerRule
import com.google.gson.JsonParser
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The app update in a Google store build: the start compares the configuration's newest
 * version with the app's and shows the update dialog; Update opens the configuration's link.
 */
@RunWith(RobolectricTestRunner::class)
class AppUpdateTest {

    @get:Rule val server = StubServerRule()

    @After
    fun debugBuildAgain() {
        BuildConfigUtil.BUILD_TYPE = "debug"
    }

    @Test
    fun aStoreBuildShowsTheServersNewerVersionAndUpdateOpensItsLink() {
        BuildConfigUtil.BUILD_TYPE = "releaseGoogle"
        val activity = StartLauncher.start(server)
        // Waits until the latest dialog has the update message view, since other dialogs may
        // appear first.
        StartLauncher.run(30_000) { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.u_message) != null }
        val dialog = ShadowDialog.getLatestDialog()
        val configuration = JsonParser.parseString(URL(server.baseUrl() + "api/v1/configuration").readText()).asJsonObject
        val message = dialog.findViewById<TextView>(R.id.u_message).text.toString()
        // Only the end of the message's first line is checked: it must be a space followed by the
        // configured version.
        assertTrue(message, message.lines().first().endsWith(" " + configuration.get("googleUpdateVersion").asString))
        dialog.findViewById<TextView>(R.id.u_update).performClick()
        // Robolectric records started activities instead of launching them, so this reads the
        // intent that Update sent.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(configuration.get("googleUpdateLink").asString, opened.dataString)
    }
}
