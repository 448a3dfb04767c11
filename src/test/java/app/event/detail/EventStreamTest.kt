package app.event.detail

import android.view.View
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import app.home.HomeFragment
import be.evvaria.meridianbet.common.R
import be.evvaria.meridianbet.ui.HomeActivity
import be.evvaria.meridianbet.ui.StartLauncher
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer

/**
 * An event's stream (J17): a live match that the server streams plays in the details' streaming
 * view for a signed-in player (its bet radar id -> the sport's streams -> the player's stream);
 * a guest sees the notice to log in instead.
 */
@RunWith(RobolectricTestRunner::class)
class EventStreamTest {

    private lateinit var server: StubServer.Handle

    @Before
    fun startServer() {
        server = StubServer.start(0)
    }

    @After
    fun stopServer() = server.stop()

    @Test
    fun aSignedInPlayersLiveMatchPlaysItsStream() {
        val activity = StartLauncher.start(server)
        StartLauncher.signIn(activity, "marko", "marko1234")
        val details = openLive(activity, "Arsenal")
        val stream = details.requireView().findViewById<WebView>(R.id.web_view_streaming)
        StartLauncher.run(30_000) { shadowOf(stream).lastLoadedUrl != null }
        val url = shadowOf(stream).lastLoadedUrl
        val eventId = details.requireArguments().getLong("EVENT_ID")
        assertTrue(url, url.startsWith(server.baseUrl() + "stream/$eventId.m3u8?token="))
        assertTrue(URL(url).readText().startsWith("#EXTM3U"))
        assertEquals(View.VISIBLE, stream.visibility)
        assertEquals(View.GONE, details.requireView().findViewById<View>(R.id.text_stream).visibility)
    }

    @Test
    fun aGuestSeesTheNoticeToLogIn() {
        val activity = StartLauncher.start(server)
        val view = openLive(activity, "Arsenal").requireView()
        val stream = view.findViewById<WebView>(R.id.web_view_streaming)
        StartLauncher.run(30_000) { stream.visibility == View.GONE }
        assertEquals(View.GONE, stream.visibility)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.text_stream).visibility)
        assertNull(shadowOf(stream).lastLoadedUrl)
    }

    /** Taps home's live row of [home], then waits for the event's details. */
    private fun openLive(activity: HomeActivity, home: String): EventDetailFragment {
        val live = StartLauncher.shown<HomeFragment>(activity).binding!!.liveRecycler as RecyclerView
        StartLauncher.run(30_000) { StartLauncher.rows(live).any { home in it } }
        StartLauncher.tap(live, home)
        StartLauncher.run(30_000) { StartLauncher.fragments(activity.supportFragmentManager.fragments).any { it is EventDetailFragment && it.view != null } }
        return StartLauncher.shown(activity)
    }
}
