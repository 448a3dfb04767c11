package be.evvaria.meridianbet.ui

import app.home.HomeFragment
import be.evvaria.meridianbet.core.modelui.EventRowUI
import java.net.URL
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StubServer
import viewholder.CasinoAdapter

/**
 * The app's start: MeridianApp builds the graph, HomeActivity shows the splash, then home with the
 * server's featured matches; with the server down the splash shows its error and stays.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    private lateinit var server: StubServer.Handle

    @Before
    fun startServer() {
        server = StubServer.start(0)
    }

    @After
    fun stopServer() = server.stop()

    @Test
    fun splashLoadsThenHomeOpensWithTheServersFeaturedMatches() {
        val fragments = StartLauncher.fragments(StartLauncher.start(server).supportFragmentManager.fragments)
        val shown = fragments.map { it.javaClass.simpleName }
        assertTrue(shown.toString(), "HomeFragment" in shown && "SplashFragment" !in shown)
        // The featured matches are the events the server marks as top ones.
        val featured = fragments.filterIsInstance<HomeFragment>().single().binding!!.featuredRecycler.adapter as CasinoAdapter
        val rows = featured.currentList.filterIsInstance<EventRowUI>()
        assertTrue(featured.currentList.toString(), rows.isNotEmpty() && rows.size == featured.itemCount)
        for (row in rows) {
            val event = URL(server.baseUrl() + "api/v1/events/" + row.id).readText()
            assertTrue(event, "\"isTopStandard\":true" in event && "\"home\":\"" + row.homeTeam + "\"" in event)
        }
    }

    @Test
    fun withTheServerDownTheSplashShowsTheErrorAndStays() {
        server.stop()
        val shown = StartLauncher.fragments(StartLauncher.start(server).supportFragmentManager.fragments).map { it.javaClass.simpleName }
        assertTrue(shown.toString(), "CustomToastDialog" in shown && "SplashFragment" in shown && "HomeFragment" !in shown)
    }
}
