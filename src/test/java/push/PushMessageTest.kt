package push

import android.app.Instrumentation
import android.app.Notification
import android.app.NotificationManager
import android.content.SharedPreferences
import app.analytics.AppHelper
import app.push.AppMessagingService
import be.evvaria.meridianbet.R
import be.evvaria.meridianbet.ui.StartLauncher
import be.evvaria.meridianbet.ui.StubServerRule
import com.evdenor.manager.EvdeNorActivityLauncher
import com.google.firebase.messaging.RemoteMessage
import evdenor.EngagementManager
import evdenor.EvdeNorManager
import live.LiveFragment
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Push messages: a message of the push SDK, handed to the app's messaging service as
 * Firebase hands it, is shown as a notification with its image carousel; a tap on it opens the app
 * at the page its link names.
 */
@RunWith(RobolectricTestRunner::class)
class PushMessageTest {

    @get:Rule val server = StubServerRule()

    @Test
    fun aPushIsShownAndItsTapOpensItsLink() {
        val activity = StartLauncher.start(server)
        val app = RuntimeEnvironment.getApplication()
        // The SDK's registration with Firebase (no file holds it) stores the service it registered with.
        AppHelper(app, 8).putString("notification_service", "GCM")
        val images = JSONArray(listOf(501, 502).map {
            JSONObject().put("url", server.baseUrl() + "casino/images/$it.svg").put("dl", "meridianbet://open?match_id=$it")
        })
        val message = RemoteMessage.Builder("app@fcm.googleapis.com").addData("rsys_src", "orcl")
            .addData("title", "Live now").addData("alert", "Your matches are in play")
            .addData("p_dl", "meridianbet://open?section_id=inplay")
            .addData("rsys_acar", JSONObject().put("images", images).toString()).build()
        Robolectric.buildService(AppMessagingService::class.java).create().get().onMessageReceived(message)

        val manager = shadowOf(app.getSystemService(NotificationManager::class.java))
        StartLauncher.run(30_000) { manager.allNotifications.isNotEmpty() }
        val shown = manager.allNotifications.single()
        assertEquals("Live now", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Your matches are in play", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // The carousel's layout, with both fetched images.
        assertEquals(R.layout.notification_trply, shown.contentView.layoutId)
        assertEquals(2, AppHelper(app, 8).getInt2("carousel_image_count"))

        // The tap opens the SDK's launcher, which hands the link to the app's main screen.
        shown.contentIntent.send()
        val launcher = StartLauncher.track { Robolectric.buildActivity(EvdeNorActivityLauncher::class.java, shadowOf(app).nextStartedActivity).create() }
        val link = shadowOf(launcher).nextStartedActivity
        assertEquals("be.evvaria.meridianbet.intent.action.PROCESS_RSYS_DEEPLINK", link.action)
        Instrumentation().callActivityOnNewIntent(activity, link)
        StartLauncher.run(30_000) { StartLauncher.fragments(activity.supportFragmentManager.fragments).any { it is LiveFragment } }
        assertTrue(StartLauncher.fragments(activity.supportFragmentManager.fragments).any { it is LiveFragment })
    }

    /** An opened push without any engagement id is not reported, and the analytics opt-in stays unwritten. */
    @Test
    fun trackingWithoutEngagementIdsLeavesTheOptInUnwritten() {
        StartLauncher.start(server)
        // The SDK's start (as the app's push setup makes it) sets up the engagement manager too.
        val manager = EvdeNorManager.getInstance(RuntimeEnvironment.getApplication()).let { EngagementManager.instance }
        manager.clearStoredValues()
        manager.trackEngagement(7, null)
        assertFalse((manager.prefs.preferences as SharedPreferences).contains("analytics"))
    }

    /** A successful link request's reply stores the engagement ids it carries. */
    @Test
    fun aSuccessfulLinkReplyStoresItsEngagementIds() {
        StartLauncher.start(server)
        val manager = EngagementManager.getInstance(RuntimeEnvironment.getApplication())
        manager.onSuccess("""{"_ei_":"e1","_ri_":"r1"}""")
        assertEquals("e1", manager.engagementId)
        assertEquals("r1", manager.requestId)
    }
}
