/*
 * Opens the home screen with one view link, then hands two more links to the running activity,
 * waiting after each one for its effect, and at the end compares the tracker's events with the
 * three expected ones. The tracker is shared by the whole process, so it is cleared first and read
 * only while locked on the same instance. The check keeps only the EVENT, SECTION and URL events
 * and only the link keys in each, so other events and parameters don't matter, but their order and
 * count do.
 */
package deeplink

import android.app.Instrumentation
import android.content.Intent
import android.net.Uri
import app.analytics.Tracker
import be.evvaria.meridianbet.ui.HomeActivity
import be.evvaria.meridianbet.ui.StartLauncher
import be.evvaria.meridianbet.ui.StubServerRule
import live.LiveFragment
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Each link that opens goes through its link class (deeplink.*Link) to the push and
 * engagement SDK's tracker: an event named by the link's prefix, with the link's parameters.
 */
@RunWith(RobolectricTestRunner::class)
class DeepLinkTrackingTest {

    @get:Rule val server = StubServerRule()

    @Test
    fun eachOpenedLinkIsTrackedUnderItsPrefix() {
        StartLauncher.start(server)
        // The tracker is one for the process: drop what earlier tests' links left in it.
        synchronized(Tracker.getInstance()) { Tracker.getInstance().events.clear() }
        // The query goes into the URI as written, so any value holding ':', '/', '&' or '=' has to
        // be encoded first, as the last link does.
        val link = { query: String -> Intent(Intent.ACTION_VIEW, Uri.parse("meridianbet://open?$query")) }
        val activity = StartLauncher.track { Robolectric.buildActivity(HomeActivity::class.java, link("match_id=42")).setup() }
        // Waiting for the EVENT entry before the next link is sent keeps the three events in the
        // order the final list comparison expects.
        StartLauncher.run(30_000) { tracked().any { it["wt.ev"] == "EVENT" } }
        // callActivityOnNewIntent hands the intent to the activity that is already running, as
        // with a link opened while the app is up, so no second activity is built.
        Instrumentation().callActivityOnNewIntent(activity, link("section_id=inplay"))
        StartLauncher.run(30_000) { StartLauncher.fragments(activity.supportFragmentManager.fragments).any { it is LiveFragment } }
        Instrumentation().callActivityOnNewIntent(activity, link("target_id=OUT&url=" + Uri.encode("https://example.org/help")))
        StartLauncher.run(30_000) { tracked().any { it["wt.ev"] == "URL" } }

        // A duplicate or reordered event makes the equality fail, because listOf compares in order
        // and keeps repeats.
        val links = tracked().filter { it["wt.ev"] in listOf("EVENT", "SECTION", "URL") }
            .map { it.filterKeys { key -> key in listOf("wt.ev", "matchId", "sectionId", "url", "targetId") } }
        assertEquals(
            listOf(
                mapOf("wt.ev" to "EVENT", "matchId" to "42"),
                mapOf("wt.ev" to "SECTION", "sectionId" to "inplay"),
                mapOf("wt.ev" to "URL", "url" to "https://example.org/help", "targetId" to "OUT"),
            ),
            links,
        )
    }

    /**
     * Each event's params are copied into a new HashMap while the lock is held, so later checks
     * read a snapshot and not the live list; an event with null params throws a
     * NullPointerException here.
     */
    private fun tracked() = synchronized(Tracker.getInstance()) { Tracker.getInstance().events.map { HashMap(it.params!!) } }
}
